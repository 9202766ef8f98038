/*
 * Writes the selected tab's position into the buy view model's state as the input type, then
 * reports the selection to the analytics auto-track helper.
 */
package com.obvator.poloniex.main.otc

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.update

class OtcBuyTabSelectedListener(
    private val fragment: OtcBuyFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val viewModel = fragment.viewModel as OtcBuyVM
        // A null tab falls back to position 0.
        val position = tab?.position ?: 0
        viewModel.mutableState.update { it.copy(inputType = position) }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this@OtcBuyTabSelectedListener, tab)
    }
}
