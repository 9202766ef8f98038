/*
 * Handles a tap by routing to the Note screen through the fragment's navigation manager, then
 * records the click for Sensors Data auto-tracking.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import com.velrivex.poloniex.domain.model.RouterScreen
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** 留言按钮点击 — 导航到留言页 */
internal class NoteClickListener(private val fragment: CustomerServiceFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.navigationManager.emitRouterScreen(RouterScreen.Note)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
