/*
 * Collects the mark price flow and hands each bean to one MarkPriceCollector, so every update
 * rewrites the text; its formatting never suspends.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.velrivex.poloniex.domain.model.WsMarkPriceBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class MarkPriceFlowCollector(
    private val flow: Flow<WsMarkPriceBean>,
    private val activity: StopProfitLossDialogActivity,
) {

    suspend fun run() {
        val collector = MarkPriceCollector(activity)
        flow.collectLatest { collector(it) }
    }
}
