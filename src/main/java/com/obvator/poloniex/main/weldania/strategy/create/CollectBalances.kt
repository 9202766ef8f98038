/*
 * Writes each balance emitted by the flow into one of the fragment's two investment views,
 * collecting only while the owner is at least in the given lifecycle state and restarting on each
 * re-entry.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun LifecycleOwner.collectBalances(
    state: Lifecycle.State,
    flow: Flow<GridCurrencyBalance>,
    fragment: WeldaNiaAIStrategyFragment
) = repeatOnLifecycle(state) {
    // collectLatest cancels handling of an older balance once a newer one arrives.
    flow.collectLatest { currencyBalanceInfo ->
        val symbolInfo = fragment.viewModel.symbolInfo

        // If symbolInfo is null this comparison is false, so every balance, whatever its currency,
        // lands in the base view.
        if (symbolInfo?.quoteCurrencyName == currencyBalanceInfo.currency) {
            // 计费币种
            fragment.binding.run {
                quoteInvestmentView.run {
                    available = currencyBalanceInfo.transferable
                    maxAvailable = currencyBalanceInfo.maxTransferable
                }
            }
        } else {

            fragment.binding.run {
                baseInvestmentView.run {
                    available = currencyBalanceInfo.transferable
                    maxAvailable = currencyBalanceInfo.maxTransferable
                }
            }
        }
    }
}
