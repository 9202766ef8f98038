/*
 * Dialog button listener that calls NotificationUtils.openAppSettings with the fragment's context
 * for any button index, then reports the dialog click to analytics.
 */
package com.obvator.poloniex.main.me.settings

import android.content.DialogInterface
import com.obvator.poloniex.utils.NotificationUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationSettingsDialogListener(private val fragment: SettingsFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, index: Int) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the button is pressed.
        NotificationUtils.openAppSettings(fragment.requireContext())
        SensorsDataAutoTrackHelper.trackDialog(dialog, index)
    }
}
