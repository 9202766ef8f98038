/*
 * Handles clicks in WeldaNiaNewerGuiderDialogActivity, a paged guide, using one listener per
 * control told apart by actionId. Ids 0 and 1 close the guide, and 1 also turns off the
 * spot_grid_show_guider preference. Id 2 opens an FAQ article in WebViewActivity, and 3 moves
 * forward or finishes from the last page. Any other id goes back a page, and every branch reports
 * the click to Sensors Data analytics after its action.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.net.Uri
import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityWeldaNiaNewerGuiderBinding
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.utils.FaqUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WeldaNiaGuiderClickListener(
    val activity: WeldaNiaNewerGuiderDialogActivity,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // apply writes the flag asynchronously, so the finish that follows does not wait
                // for the disk write.
                activity.sharedPreferences
                    .edit()
                    .putBoolean("spot_grid_show_guider", false)
                    .apply()
                activity.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                activity.startActivity(
                    WebViewActivity.newIntent(
                        activity,
                        Uri.parse(FaqUtils.getArticleUrl("12796267926807"))
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // The activity's binding is cast here, so it must be an
            // ActivityWeldaNiaNewerGuiderBinding or a ClassCastException is thrown.
            3 -> {
                (activity.binding as ActivityWeldaNiaNewerGuiderBinding).run {
                    // On the last page the button reads "start" and closes the guide for good
                    if (tvNext.text == root.context.getString(R.string.start)) {
                        activity.sharedPreferences
                            .edit()
                            .putBoolean("spot_grid_show_guider", false)
                            .apply()
                        activity.finish()
                    } else {
                        viewPager.setCurrentItem(viewPager.currentItem + 1)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (activity.binding as ActivityWeldaNiaNewerGuiderBinding).run {
                    // Any id other than 0 to 3, including negatives, lands here and moves back one
                    // page.
                    viewPager.setCurrentItem(viewPager.currentItem - 1)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
