/*
 * Filters UI states down to their network error text, passing each non-null error to the wrapped
 * collector and dropping states without one.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel
import kotlinx.coroutines.flow.FlowCollector

class NetErrorCollector(val downstream: FlowCollector<String>) : FlowCollector<AddPayMethodViewModel.UiState> {
    override suspend fun emit(value: AddPayMethodViewModel.UiState) {
        val netError: String? = value.netError
        if (netError != null) this.downstream.emit(netError)
    }
}
