/*
 * Back-navigation handler for FuturePositionTpSlActivity. With action 0, the screen closes when
 * the pager is on page 0 or no page is loaded; otherwise showPlaceholder runs on
 * partPositionFragment and pageLoaded is cleared, so the next press closes the screen. Other
 * actions close it directly, and every path records the click.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PositionTpSlNavClickListener(
    private val activity: FuturePositionTpSlActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (activity
                        .binding!!.viewPager.currentItem == 0
                )
                    activity.finish()
                else if (activity.pageLoaded) {
                    activity.partPositionFragment?.showPlaceholder()
                    activity.pageLoaded = false
                } else
                    activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                activity
                    .finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
