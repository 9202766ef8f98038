/*
 * Forwards switch toggles to the fragment and then reports the click for analytics tracking.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SwitchCheckListener(private val caseIndex: SpotEarnSubscribeFragment) : CompoundButton.OnCheckedChangeListener {
/**
 * isChecked is not forwarded, so the fragment must read the switch state itself.
 */
override fun onCheckedChanged(switch: CompoundButton, isChecked: Boolean) {
    caseIndex.onSwitchCheckedChanged()
    SensorsDataAutoTrackHelper.trackViewOnClick(switch)
    }
}
