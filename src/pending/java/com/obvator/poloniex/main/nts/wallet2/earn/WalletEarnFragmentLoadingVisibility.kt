/*
 * Mirrors a loading flag onto the loading indicator, its mask and the pull-to-refresh switch.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import android.view.View

// 根据loading状态调整自定义加载指示和刷新容器的可见性和刷新状态
internal fun WalletEarnFragment.onLoadingVisibility(loading: Boolean) {
    val fragmentBinding = binding
    // While loading, pull-to-refresh is turned off so a manual refresh cannot start, and a false
    // value undoes every change, including stopping the animation.
    if (loading) {
        fragmentBinding.loadingView.visibility = View.VISIBLE
        binding.loadingMask.visibility = View.VISIBLE
        binding.loadingView.startLoading()
        binding.refreshLayout.setPullToRefreshEnable(false)
    } else {
        fragmentBinding.loadingView.visibility = View.GONE
        binding.loadingMask.visibility = View.GONE
        binding.loadingView.stopLoading()
        binding.refreshLayout.setPullToRefreshEnable(true)
    }
}
