/*
 * Sends each checkbox change to StrategyCreateViewModel as a StateUpdateFunction with the new
 * checked value and code 7. It then reports the click to Sensors Data auto-tracking.
 */
package com.obvator.poloniex.main.strategy.create

import android.widget.CompoundButton
import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class StrategyCreateCheckListener(private val fragment: StrategyCreateFragment): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        (fragment.viewModel as StrategyCreateViewModel).updateState(StateUpdateFunction(isChecked, 7))
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

}
