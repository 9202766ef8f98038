/*
 * Reacts to the skip-2FA toggle on the HTX bind screen by copying its checked value into the bind
 * view model's skip2faEnabled state, then reports the click for analytics.
 */
package com.obvator.poloniex.main.htxauth

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.update

class HTXAuthBindCheckListener(
    private val fragment: HTXAuthBindFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel as HTXAuthBindViewModel
        // update retries the copy if the state changes concurrently, so other fields set meanwhile
        // are kept.
        viewModel.mutableState.update { state ->
            state.copy(skip2faEnabled = isChecked)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }
}
