/*
 * Narrows a UiState StateFlow to its non-null SymbolTicker values, so consumers react only to
 * ticker data.
 */
package com.obvator.poloniex.main.weldania.strategy

import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 交易对行情变化流，从UI状态流中提取交易对行情变化。
 *
 * 该类用于过滤和转换原始的[UiState]流，只提取其中的[SymbolTicker]变化事件。
 *
 * @property upstream 原始的状态流，包含完整的[UiState]对象。
 */
class SymbolTickerFlow(
    private val upstream: StateFlow<UiState>
) : Flow<SymbolTicker> {

    /**
     * 启动收集过程，从原始流中提取交易对行情变化。
     *
     * @param collector 接收[SymbolTicker]变化的收集器。
     */
    override suspend fun collect(collector: FlowCollector<SymbolTicker>) {
        // The current state is read at once, so an existing ticker comes without waiting; this
        // suspends until cancelled, and each emit must finish before the next state is read.
        upstream.collect(SymbolTickerCollector(collector))
    }
}
