/*
 * Closes the home maintenance banner on click. It hides llMaintenance, stores the close time in
 * milliseconds under close_all_notice in shared preferences, then reports the click to Sensors
 * analytics.
 */
package com.obvator.poloniex.main.home

import android.view.View
import androidx.core.content.edit
import com.obvator.poloniex.databinding.HomeControllerBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HomeMaintenanceClickListener(
    private val controller: HomeController,
) : android.view.View.OnClickListener {
    override fun onClick(pos: android.view.View) {
        val maintenanceView = (controller.binding as HomeControllerBinding).llMaintenance
        maintenanceView.visibility = View.GONE
        controller.sharedPreferences
            .edit {
                putLong("close_all_notice", System.currentTimeMillis())
            }
        SensorsDataAutoTrackHelper.trackViewOnClick(pos)
    }

}
