/*
 * Reacts to the follower detail app bar's scrolling in two ways. It blends the toolbar background
 * and the status bar colour according to how far the header has collapsed. It also enables
 * pull-to-refresh on the fragment and on each existing child list fragment only while the app bar
 * sits at offset zero.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.google.android.material.appbar.AppBarLayout
import com.obvator.poloniex.extensions.setSystemBarColors
import kotlin.math.abs
import kotlin.math.min

class FollowerDetailOffsetListener(private val fragment: FuturesCTFollowerDetailFragment) : AppBarLayout.OnOffsetChangedListener {


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.run {
            binding.run {
                // percent holds the header height. The collapse fraction is abs(verticalOffset)
                // divided by it, capped at 1, so a 400-pixel header at offset -100 gives 0.25 and
                // any offset beyond -400 gives 1.
                val percent = headerLayout.height.toFloat()
                // The toolbar moves from toolbarState toward blackTextColor. When an activity is
                // attached, the status bar moves from the fragment's statusBarColor toward
                // currentTextColor.
                val backgroundColor = fragment.argbEvaluator.evaluate(
                    min(abs(verticalOffset) * 1f / percent, 1f),
                    toolbarState,
                    blackTextColor
                ) as Int
                toolbarBackground.setBackgroundColor(backgroundColor)
                fragment.activity?.let {
                    val statusBarColor = fragment.argbEvaluator.evaluate(
                        min(abs(verticalOffset) * 1f / percent, 1f),
                        fragment.statusBarColor,
                        currentTextColor
                    ) as Int
                    it.setSystemBarColors(statusBarColor, null)
                }
            }
            // Pull-to-refresh is on only when the app bar is fully expanded. A child fragment is
            // updated only when its flag differs. Its refresh layout is touched only once its view
            // exists, or for pnlFragment once its adapter is attached.
            val enabled = verticalOffset == 0
            pullToRefreshEnabled = enabled
            positionFragment?.let {
                if (enabled != it.pullToRefreshEnabled) {
                    it.pullToRefreshEnabled = enabled
                    if (it.viewCreated) {
                        it.binding.refreshLayout.setPullToRefreshEnable(enabled)
                    }
                }
            }
            orderFragment?.let {
                if (enabled != it.pullToRefreshEnabled) {
                    it.pullToRefreshEnabled = enabled
                    if (it.viewCreated) {
                        it.binding.refreshLayout.setPullToRefreshEnable(enabled)
                    }
                }
            }
            myTraderFragment?.let {
                if (enabled != it.pullToRefreshEnabled) {
                    it.pullToRefreshEnabled = enabled
                    if (it.isViewCreated) {
                        it.binding.refreshLayout.setPullToRefreshEnable(enabled)
                    }
                }
            }
            fillsFragment?.let {
                if (enabled != it.pullToRefreshEnabled) {
                    it.pullToRefreshEnabled = enabled
                    if (it.viewCreated) {
                        it.binding.refreshLayout.setPullToRefreshEnable(enabled)
                    }
                }
            }
            pnlFragment?.let {
                if (enabled != it.pullToRefreshEnabled) {
                    it.pullToRefreshEnabled = enabled
                    if (it.adapterAttached) {
                        it.binding.refreshLayout.setPullToRefreshEnable(enabled)
                    }
                }
            }
        }


    }
}
