/*
 * Handles a tap by asking the fragment's navigation manager to route to the Note screen, then
 * reports the click to Sensors Data auto-tracking.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import com.velrivex.poloniex.domain.model.RouterScreen
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ContactNoteClickListener(private val fragment: CustomerServiceFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.navigationManager.emitRouterScreen(RouterScreen.Note)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
