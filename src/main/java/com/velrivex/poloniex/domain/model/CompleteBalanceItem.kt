/*
 * Pairs an amount with its BTC value, and lets two items be added.
 */
package com.velrivex.poloniex.domain.model

data class CompleteBalanceItem(val value: Money, val btcValue: Money) {
    /**
     * Adds the amounts together and the BTC values together, each through Money's plus.
     */
    operator fun plus(other: CompleteBalanceItem): CompleteBalanceItem {
        return CompleteBalanceItem(
            value = value + other.value,
            btcValue = btcValue + other.btcValue
        )
    }
}
