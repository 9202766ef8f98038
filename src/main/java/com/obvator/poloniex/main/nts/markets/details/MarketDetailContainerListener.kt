/*
 * One callable type serves several controller callbacks. The action code fixed at construction
 * decides what invoke does with its untyped argument. Share actions push a share screen with fade
 * transitions, and the hide action goes back. The show action opens the slide menu, and any other
 * code changes whether a pager page is shown.
 */
package com.obvator.poloniex.main.nts.markets.details

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.obvator.poloniex.extensions.captureActivityContent
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.markets.detail.share.MarketShareController
import com.belbetor.common.analytics.DataAnalysis

class MarketDetailContainerListener(private val controller: MarketDetailContainerController, private val action: Int) : (Any) -> Unit {

    companion object {
        const val ACTION_ON_SHARE_DATA = 0
        const val ACTION_ON_SHOW_SLIDE = 1
        const val ACTION_ON_HIDE_SLIDE = 2
        const val ACTION_ON_SHARE_CLICK = 3
        const val ACTION_ON_TAB_SHOW_CHANGE = 4
    }

    override fun invoke(it: Any) {
        when (action) {
            ACTION_ON_SHARE_DATA -> {
                // The argument must be a Bitmap, or the cast throws ClassCastException.
                MarketShareController.setBitmap(it as Bitmap)
                controller.router.pushController(RouterTransaction.with(MarketShareController())
                        .pushChangeHandler(FadeChangeHandler(false))
                        .popChangeHandler(FadeChangeHandler()))
            }
            ACTION_ON_SHOW_SLIDE -> {
                // This cast only checks the type; the view is not used.
                it as View
                controller.slide.setSlideItemClickListener(MarketDetailSlideItemClickListener(controller))
                controller.slide.setVisible(true, controller.isFutures, controller.currentSymbol)
            }
            ACTION_ON_HIDE_SLIDE -> {
                it as View
                // Pops when another controller lies beneath this one, otherwise finishes the
                // hosting activity.
                if (controller.router.backstackSize > 1) {
                    controller.router.popCurrentController()
                } else {
                    controller.activity?.finish()
                }
            }
            ACTION_ON_SHARE_CLICK -> {
                it as View
                // The capture result is posted through a main-looper handler, so the share screen
                // is pushed on the main thread.
                controller.activity?.captureActivityContent({ bitmap ->
                    MarketShareController.setBitmap(bitmap)
                    controller.router.pushController(RouterTransaction.with(MarketShareController())
                            .pushChangeHandler(FadeChangeHandler(false))
                            .popChangeHandler(FadeChangeHandler()))
                }, Handler(Looper.getMainLooper()))
                // The event is tracked as soon as capture starts, whether or not a bitmap arrives.
                DataAnalysis.trackEvent("appClick_Kline", MarketAnalysisHelp.buildPairParams(controller.currentSymbol, "Share", true))
            }
            else -> {
                // Expects a pair of page type and show flag, the same shape DataAnalysisViewModel
                // publishes; for example, 0 to false hides the page of type 0.
                val change = it as Pair<*, *>
                controller.pagerAdapter.pages.firstOrNull { item -> item.type == (change.first as Number).toInt() }
                        ?.let { first ->
                            if (first.showPage != (change.second as Boolean)) {
                                first.showPage = change.second as Boolean
                                controller.pagerAdapter.notifyDataSetChanged()
                            }
                        }
            }
        }
    }
}
