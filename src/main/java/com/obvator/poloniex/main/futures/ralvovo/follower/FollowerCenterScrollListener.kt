/*
 * Loads more of the follower center list when the scroll reaches the bottom, and fades the toolbar
 * and system bar colors as the user scrolls past the visible header.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.view.View
import com.obvator.poloniex.extensions.setSystemBarColors

/**
 * 跟随中心页面：滚动到底部时加载更多，并随滚动渐变标题栏和状态栏颜色
 */
class FollowerCenterScrollListener(val fragment: FuturesCTFollowerCenterFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.run {
            // This fires only on an exact match. For example, content 1200 tall in an 800-tall
            // scroll view triggers at scrollY 400, and only when the view model reports more
            // pages.
            if (binding.scrollView.getChildAt(0).measuredHeight == binding.scrollView.height + scrollY) {
                viewModel.apply {
                    if (hasMore) {
                        getList(true)
                    }
                }
            }
            // The fade distance is the height of whichever header is shown. The ratio is capped at
            // 1, so past the header both colors hold their end value.
            val height =
                if (binding.layoutTraderHeader.isShown) binding.layoutTraderHeader.height else (binding.layoutFollowerHeader as View).height
            binding.toolbar.setBackgroundColor(argbEvaluator.evaluate(minOf(scrollY * 1f / height, 1f), statusBarColor, blackTextColor) as Int)
            activity?.let {
                // The status bar fades toward currentTextColor, while the toolbar fades toward
                // blackTextColor.
                it.setSystemBarColors(argbEvaluator.evaluate(minOf(scrollY * 1f / height, 1f), statusBarColor, currentTextColor) as Int, null)
            }
        }
    }
}
