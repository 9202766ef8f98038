/*
 * Handles the outcome of turning push notifications on or off. On success it stores the requested
 * value via ThemeUtils and shows a matching toast. On failure it shows a failure toast and stores
 * nothing. The switch is then synced to the stored value.
 */
package com.obvator.poloniex.main.settings

import android.content.Context
import android.widget.Toast

import com.obvator.poloniex.R
import com.obvator.poloniex.util.ThemeUtils

internal class PushSwitchResultHandler(
        private val controller: SettingsController,
        private val enablePush: Boolean,
        private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // Only a successful result writes the setting, so after a failure the stored value,
            // and with it the switch, keeps its earlier state.
            ThemeUtils.setPushEnabled(controller.applicationContext, enablePush)
            Toast.makeText(
                    context,
                    context.getString(
                            if (enablePush) R.string.settings_push_enabled_feedback
                            else R.string.settings_push_disabled_feedback
                    ),
                    Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                    context,
                    R.string.settings_push_enable_failed,
                    Toast.LENGTH_SHORT
            ).show()
        }
        // While the view is attached, the switch is reset from the stored setting, not from
        // enablePush.
        if (controller.isViewAttached) {
            controller.binding.pushSwitch.setIsChecked(ThemeUtils.isPushEnabled(
                    controller.applicationContext
            ))
        }
    }
}
