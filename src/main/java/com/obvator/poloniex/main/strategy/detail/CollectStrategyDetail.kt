/*
 * While the owner's lifecycle is at least the given state, collects strategy details, storing each
 * one's per-grid amount on the fragment as pair and asking its view model for KuMex info by
 * symbol.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend internal fun LifecycleOwner.collectStrategyDetail(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<StrategyDetail>, fragment: StrategyBotOpenOrderFragment
) {
    // repeatOnLifecycle cancels the collection when the lifecycle falls below state and starts a
    // new one when it returns.
    repeatOnLifecycle(state) {
        flow.collect { orderDetail ->
            fragment.pair = orderDetail.perGridAmount

            fragment.viewModel.run {
                val symbol: String = orderDetail.symbol
                getKuMexInfo(symbol)
            }

        }
    }
}
