/*
 * Adapts a SymbolInfo collector to receive UiState values, so a StateFlow of UiState can feed it.
 * SymbolInfoFlow creates one per collection.
 */
package com.obvator.poloniex.main.weldania.strategy

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 交易对信息变化收集器，用于处理交易对信息变化。
 *
 * 该类实现了[FlowCollector]接口，作为监听UI状态流的回调对象。
 * 当[UiState.symbolInfo]非空时，会将其转发给下游收集器。
 *
 * @property downstream 下游的收集器，用于接收处理后的交易对信息数据。
 */
internal class SymbolInfoCollector(
    private val downstream: FlowCollector<SymbolInfo>
) : FlowCollector<UiState> {

    /**
     * 处理新的UI状态值。
     *
     * 如果状态中的[UiState.symbolInfo]属性非空，则将其发送给下游收集器。
     *
     * @param value 新的UI状态对象。
     */
    override suspend fun emit(value: UiState) {
        // A state with null symbolInfo is dropped, so downstream gets nothing until one is set. A
        // change to any other UiState field delivers the same SymbolInfo again.
        value.symbolInfo?.let { downstream.emit(it) }
    }
}
