/*
 * Sets the main layout's bottom padding to AppUtils.retryCount, read when run executes, and keeps
 * its other padding; binding must be non-null then.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.belbetor.common.utils.AppUtils

class LayoutPaddingRunnable(
    private val activity: EarnAutoSubscribeSetActivity
) : Runnable {
    override fun run() {
        activity.binding!!.layoutMain.setPadding(
            activity.binding!!.layoutMain.paddingLeft,
            activity.binding!!.layoutMain.paddingTop,
            activity.binding!!.layoutMain.paddingRight,
            AppUtils.retryCount
        )
    }
}
