/*
 * Enables the c control of a cancel or release confirm dialog to match a check box's state, and
 * reports the click to Sensors analytics.
 */
package com.obvator.poloniex.main.otc

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OtcCheckedChangeListener(val obj: Any, private val type: Int) : CompoundButton.OnCheckedChangeListener {

    /**
     * Type 0 expects an OtcConfirmCancelDialog as obj, and any other type an
     * OtcConfirmReleaseDialog. A mismatch throws ClassCastException.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = when(type){
        0 -> {
            (obj as OtcConfirmCancelDialog).binding.c.setEnabled(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        else -> {
            (obj as OtcConfirmReleaseDialog).binding.c.setEnabled(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }
}
