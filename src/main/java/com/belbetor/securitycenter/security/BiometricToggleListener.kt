/*
 * Handles the biometric switch: each check change is passed to the fragment's SecurityViewModel
 * through toggleBiometric, then the toggle is reported to the analytics auto-tracker.
 */
package com.belbetor.securitycenter.security

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BiometricToggleListener(private val fragment: SecurityFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(btn: CompoundButton, isChecked: Boolean) {
        (fragment.viewModel as SecurityViewModel).toggleBiometric(isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(btn)
    }
}
