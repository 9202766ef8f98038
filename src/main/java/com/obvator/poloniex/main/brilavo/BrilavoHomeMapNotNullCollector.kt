package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that wraps over another [FlowCollector] and emits only non-null
 * transformed values downstream
 */
internal class BrilavoHomeMapNotNullCollector(
    private val collector: FlowCollector<List<BrilavoHomeListItem>>
) : FlowCollector<BrilavoHomeViewmodel.UiState> {

    override suspend fun emit(value: BrilavoHomeViewmodel.UiState) {
        // States whose showData is null are dropped. Downstream receives nothing for them, not an
        // empty list.
        val transformedValue = value.showData
        if (transformedValue != null) {
            collector.emit(transformedValue)
        }
    }
}
