/*
 * Passes the netError of each UiState it receives to the downstream collector, forwarding null
 * values unchanged.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel
import kotlinx.coroutines.flow.FlowCollector

class NetErrorCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<BrilavoExchangeCurrencyViewmodel.UiState> {
    override suspend fun emit(value: BrilavoExchangeCurrencyViewmodel.UiState) {
        downstream.emit(value.netError)
    }
}
