/*
 * Runs the reminder's rightClickAction, if one is set, and then reports the click to the Sensors
 * Data auto-track helper. Both index branches do the same thing, so the index has no effect.
 */
package com.velrivex.design.view

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReminderClickListener(private val reminder: ReminderView, private val index: Int) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (index) {
      0 -> {
        reminder.rightClickAction?.invoke()
        // Tracking runs even when rightClickAction is null, so every click is reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      else -> {
        reminder.rightClickAction?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
    }
  }
}
