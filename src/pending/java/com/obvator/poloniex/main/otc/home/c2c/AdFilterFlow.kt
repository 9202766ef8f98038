/*
 * Turns an OtcC2CViewModel UiState StateFlow into a flow of non-null OtcAdFilter values by routing
 * the upstream collection through AdFilterCollector.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.bean.OtcAdFilter
import com.obvator.poloniex.main.otc.home.viewmodel.OtcC2CViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class AdFilterFlow(
    private val upstream: StateFlow<OtcC2CViewModel.UiState>
) : Flow<OtcAdFilter> {
    override suspend fun collect(collector: FlowCollector<OtcAdFilter>) {
        upstream.collect(AdFilterCollector(collector))
    }
}
