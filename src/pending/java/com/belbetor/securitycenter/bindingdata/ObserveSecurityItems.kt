package com.belbetor.securitycenter.bindingdata

import kotlinx.coroutines.flow.FlowKt

internal suspend fun BindingDataFragment.observeSecurityItems() {
    val context = this
    // BindingDataSecurityItemsFlow emits null for every state and never actual items.
    val flow = FlowKt.l(BindingDataSecurityItemsFlow(context.viewModel.state))
    FlowKt.i(flow) { items ->
        // The phone number is read but not used.
        items?.phone
    }
}
