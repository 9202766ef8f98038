package com.velrivex.design.extensions

import android.content.Context
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Runs the long click action and performs haptic feedback when the system setting for it is off.
 */
class HapticLongClickListener(private val context: Context, private val onLongClick: (View) -> Unit) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        onLongClick.invoke(v)

        // A missing setting reads as 0, so it is treated as off and feedback is played here.
        if (Settings.System.getInt(context.contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED,
                0) != 0) {
            // Haptic feedback is enabled on the device.
            return true
        } else {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }

        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
