/*
 * Turns a UiState StateFlow into a flow of exchange item lists, unwrapping each state through
 * ExchangeCurrencyItemsCollector.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.bean.ExchangeCurrencyItem
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 主要作用是只传递 UiState 中不为空的交易数据列表 exchangeCurrencyDatas
 * */
class ExchangeCurrencyItemsFlow(private val source: StateFlow<UiState>) :
    Flow<List<ExchangeCurrencyItem>> {
    /**
     * Collecting a StateFlow never completes normally, so this suspends until the caller is
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<List<ExchangeCurrencyItem>>) =
        source.collect(ExchangeCurrencyItemsCollector(collector))
}
