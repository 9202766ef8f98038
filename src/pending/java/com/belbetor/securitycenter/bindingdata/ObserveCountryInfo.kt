/*
 * Wraps the view model's state as a country-code flow and passes it, with countryCollector(), to
 * FlowKt.i.
 */
package com.belbetor.securitycenter.bindingdata

import kotlinx.coroutines.flow.FlowKt

internal suspend fun BindingDataFragment.observeCountryInfo() {
    val context = this
    val flow = FlowKt.l(BindingDataCountryFlow(context.viewModel.state))
    FlowKt.i(flow, context.countryCollector())
}
