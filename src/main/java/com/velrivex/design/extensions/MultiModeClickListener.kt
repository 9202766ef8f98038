/*
 * Sends a view click to an optional action based on an integer mode and reports every click,
 * including dropped ones, to the analytics tracker.
 */
package com.velrivex.design.extensions

import android.view.View
import com.velrivex.design.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MultiModeClickListener(
    private val mode: Int,
    private val action: (() -> Unit)?,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 2 ignores clicks that follow the previous one within 300 ms.
        when (mode) {
            0 -> {
                // Modes 0, 1 and 2 force-unwrap the action, so they need a non-null one; only the
                // else branch accepts null.
                action!!.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                action!!.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                // The time of the last accepted click is kept in the view's tag, so it lives on
                // the view rather than the listener, and an untagged view counts as never clicked.
                val lastClickTime: Long = if (v.getTag(R.id.design_view_utils_last_click) == null) {
                    0
                } else {
                    v.getTag(R.id.design_view_utils_last_click) as Long
                }
                val currentTime = System.currentTimeMillis()
                // The time is compared with the last accepted click, not the last click: with
                // clicks at 1000, 1200 and 1300 ms, the one at 1200 is dropped and the one at 1300
                // runs.
                if (currentTime - lastClickTime >= 300L) {
                    v.setTag(R.id.design_view_utils_last_click, currentTime)
                    // Only one click is valid within the threshold.
                    action!!.invoke()
                }
                // Tracking runs even when the action was skipped.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                action?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
