/*
 * Reacts to the auto-subscribe switch. A request is sent only when the new checked state differs
 * from the view model's autoSubscribe value, so setting the switch to match the current state
 * starts nothing. The tap is reported to the tracker either way.
 */
package com.belbetor.spotearn.assetdetails

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class AutoSubscribeSwitchListener(
    val fragment: EarnAssetDetailsFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel as EarnAssetDetailsViewModel
        if (isChecked != viewModel.state.value.autoSubscribe) {
            viewModel.viewModelScope.launch {
                toggleAutoSubscribe(viewModel, isChecked)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }
}
