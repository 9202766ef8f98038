/*
 * Lets a collector of symbol info lists collect UI states by forwarding each state's symbol info
 * list and skipping any state where it is null.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.FlowCollector

private class SymbolInfoListDownstream(
    private val downstream: FlowCollector<List<SymbolInfo>>,
) : FlowCollector<WeldaNiaSlideAllMarketsViewModel.UiState> {
    override suspend fun emit(value: WeldaNiaSlideAllMarketsViewModel.UiState) {
        val t = value.symbolInfoList
        // An empty list is forwarded too; only null is filtered out.
        if (t != null) downstream.emit(t)
    }
}
