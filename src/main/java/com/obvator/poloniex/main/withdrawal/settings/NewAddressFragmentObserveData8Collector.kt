package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.FlowCollector

// Passes the payment-id flag of every UI state downstream.
internal class NewAddressFragmentObserveData8Collector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<NewAddressVM.UiState> {
    /**
     * A null payment-id flag is forwarded as is, so downstream must accept null.
     */
    override suspend fun emit(value: NewAddressVM.UiState) {
        return downstream.emit(value.requirePaymentId)
    }
}
