/*
 * Check listener for the no-remind box on the enable screen: it logs the box's state with the
 * screen position, then reports the view to Sensors autotrack.
 */
package com.belbetor.passkey.create

import android.widget.CompoundButton
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NoRemindCheckListener(private val fragment: PasskeyEnableFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        // content is "1" when the box is checked and "0" when it is cleared.
        DataAnalysis.trackEvent(
            "uc_passkey_noRemind_click", mapOf(
                Pair("position", fragment.getPositionName()),
                Pair("content", if (checked) "1" else "0")
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
