/*
 * Balance events; BalanceTransferred is a single shared object carrying no data.
 */
package com.velrivex.poloniex.domain.balance

sealed class BalanceEvent {
    object BalanceTransferred : BalanceEvent()
}
