/*
 * Passes a UI state downstream only when it is an email-binding state carrying user info; every
 * other state is dropped without any emission.
 */
package com.belbetor.securitycenter.bindingdata

import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.flow.FlowCollector

class BindingDataEmailFilterCollector(
    val downstream: FlowCollector<BindingDataViewModel.UiState>,
) : FlowCollector<BindingDataViewModel.UiState> {
    override suspend fun emit(value: BindingDataViewModel.UiState) {
        // A null or empty userInfo fails the check even when bizType is BIND_EMAIL.
        val shouldEmit = !value.userInfo.isNullOrEmpty() && value.bizType == BizType.BIND_EMAIL
        if (shouldEmit) {
            downstream.emit(value)
        }
    }
}
