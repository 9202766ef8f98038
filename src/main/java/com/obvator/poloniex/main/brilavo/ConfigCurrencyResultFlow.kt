/*
 * Narrows the home UiState stream to its nullable configCurrencyResult flag.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ConfigCurrencyResultFlow(private val source: StateFlow<BrilavoHomeViewmodel.UiState>) :
    Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // The current state arrives first. An unchanged flag is emitted again whenever another
        // UiState field changes, because this field is not deduplicated on its own.
        source.collect {
            collector.emit(it.configCurrencyResult)
        }
    }
}
