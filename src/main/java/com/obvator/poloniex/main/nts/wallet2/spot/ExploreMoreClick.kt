/*
 * Records an analytics event, then routes the activity to "/earn" through its navigation manager,
 * for use as a no-argument click callback.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.net.Uri
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.analytics.DataAnalysis

/**
 * 弹窗点击跳转 Earn 页面
 */
class ExploreMoreClick(private val activity: EarnAutoSubscribeSetActivity) : () -> Unit {
    override fun invoke() {
        DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_exploreMore_click")
        // run lets navigationManager resolve against the activity.
        activity.run {
            navigateToUri(Uri.parse("/earn"), navigationManager).subscribe()
        }
    }
}
