/*
 * Forwards the adFilter of each OtcC2CViewModel UiState to an OtcAdFilter collector, emitting
 * nothing for states whose adFilter is null.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.bean.OtcAdFilter
import com.obvator.poloniex.main.otc.home.viewmodel.OtcC2CViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class AdFilterCollector(
    private val downstream: FlowCollector<OtcAdFilter>
) : FlowCollector<OtcC2CViewModel.UiState> {
    override suspend fun emit(value: OtcC2CViewModel.UiState) {
        value.adFilter?.let {
            downstream.emit(it)
        }
    }
}
