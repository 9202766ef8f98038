/*
 * Acts as an untyped reducer that returns a copy of the given UI state with only its coin
 * condition replaced, for a view model's state update.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import com.obvator.poloniex.main.activity.filter.CoinCondition

// kind 0 updates the transaction state, any other kind the transfer state
class CoinConditionUpdate(
    val condition: CoinCondition,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A state of the other type throws ClassCastException, so kind must match the view model
        // applying it.
        return when (kind) {
            0 -> {
                (value as ActivityWalletTransactionViewModel.UiState).copy(coinCondition = condition)
            }
            else -> {
                (value as ActivityWalletTransferViewModel.UiState).copy(coinCondition = condition)
            }
        }
    }
}
