/*
 * Collects the effect flow and passes each item to one shared CopyTradeEffectCollector;
 * collectLatest would cancel a handler still running, but this handler never suspends.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CopyTradeEffectFlowCollector(
    private val flow: Flow<CopyTradeEffect>,
    private val activity: StopProfitLossDialogActivity,
) {

    suspend fun run() {
        val collector = CopyTradeEffectCollector(activity)
        flow.collectLatest { collector(it) }
    }
}
