/*
 * Handles the hide-zero-balances toggle: stores the checked value as hide0Balances in the
 * fragment's view-model state, then asks the view model to update spot items and records the
 * click.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.update

class WalletSpotCheckedChangeListener(private val fragment: WalletSpotFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        fragment.binding.ivClear.clearFocus()
        val viewModel = fragment.viewModel
        // update retries the copy if the state changes concurrently, so no other field is lost.
        viewModel.mutableState.update { it.copy(hide0Balances = checked) }
        fragment.viewModel.updateSpotItems(null)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
}
