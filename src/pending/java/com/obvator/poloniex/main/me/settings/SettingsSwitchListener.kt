/*
 * Checked-change listener for the push-notification and keep-screen-on switches. For push, it
 * first checks whether the app's notifications are allowed: if not and the switch is turned on, it
 * shows the push alert dialog instead. If they are allowed, it disables the switch, sends the
 * preference, and in the callback sets the switch to the returned state and re-enables it. For
 * keep-screen-on it stores the flag and applies it to the activity, and both kinds end with an
 * analytics click report.
 */
package com.obvator.poloniex.main.me.settings

import android.widget.CompoundButton
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.databinding.SettingsNewControllerBinding
import com.obvator.poloniex.extensions.setKeepScreenOn
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Kind 0 toggles push notifications, any other kind toggles keeping the screen on.
 */
class SettingsSwitchListener(
    private val fragment: SettingsFragment, private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val isNotificationEnabled = PoloFirebaseMessagingService.areAppNotificationsEnabled(fragment.requireContext())

                // When notifications are not allowed and the switch is turned off, neither branch
                // acts, so the change is only tracked.
                if (!isNotificationEnabled && isChecked) {
                    fragment.pushAlertDialog.show()
                } else {
                    if (isNotificationEnabled) {
                        // The weak reference lets the binding be collected if the view is
                        // destroyed before the callback returns, and every access then turns into
                        // a no-op.
                        val reference: Reference<SettingsNewControllerBinding> =
                            WeakReference<SettingsNewControllerBinding>(fragment.binding)
                        // The switch cannot be toggled again until the callback re-enables it.
                        reference
                            .get()
                            ?.pushNotificationItem
                            ?.switchItem
                            ?.setEnabled(false)

                        // The switch is set to isOpen from the callback, which can differ from
                        // isChecked, so the shown state follows the reported result.
                        PoloFirebaseMessagingService.setMarkingPushNotificationPreference(isChecked) { isOpen, error ->
                            reference
                                .get()
                                ?.pushNotificationItem
                                ?.switchItem
                                ?.setChecked(isOpen)

                            reference
                                .get()
                                ?.pushNotificationItem
                                ?.switchItem
                                ?.setEnabled(true)
                        }
                    }
                }
            }
            else -> {
                // The flag is stored even when the fragment is detached; only the activity call
                // below is skipped.
                fragment.sharedPreferences.edit()
                    .putBoolean("keep-screen-on", isChecked)
                    .apply()

                fragment.activity?.let {
                    it.setKeepScreenOn(isChecked)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
