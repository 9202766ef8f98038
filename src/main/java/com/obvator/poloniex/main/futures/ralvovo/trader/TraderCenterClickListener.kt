/*
 * Handles clicks on the trader center screen. The mode given at construction picks the action,
 * using the fragment's view model, binding and trader user id, and every branch ends by reporting
 * the click to the analytics tracker.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.view.View
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerConfigFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TraderCenterClickListener(
    private val fragment: TraderCenterFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 asks the view model to reload current positions and open orders.
            0 -> {
                fragment.viewModel.queryCurrentPositionAndOpenOrder()
            }
            // Mode 1 closes the screen through the activity's back handling, and does nothing if
            // the fragment has no activity.
            1 -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                val uiState = fragment.viewModel.state.value
                // Any other mode opens follower setup for this trader unless the account info says
                // followers are full; missing account info counts as not full.
                if (uiState.traderAccountInfo?.followerIsFull() == true) {
                    PoloToast.showResource(
                        fragment.binding.root.context,
                        R.string.current_follower_num_full,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                } else {
                    CommonController.openFragment?.invoke(
                        FuturesCTFollowerConfigFragment.newFragment(
                            fragment.traderUserId
                        )
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
