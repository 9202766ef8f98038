/*
 * Groups transfer balances with two mutable string sets, tradable and tradableFutures, which
 * holders can change after construction.
 */
package com.velrivex.poloniex.domain.model


data class TransferBalances(
        val balances: List<TransferBalance>,
        val tradable: MutableSet<String>,
        val tradableFutures: MutableSet<String>
)
