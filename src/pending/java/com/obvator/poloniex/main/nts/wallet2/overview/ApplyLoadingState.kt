/*
 * Switches the fragment between a loading state, with spinner and overlay shown and content
 * hidden, and a content state that reverses this.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.view.View

internal fun applyLoadingState(isLoading: Boolean, fragment: WalletOverviewFragment) = with(fragment.binding) {
    if (isLoading) {
        loadingView.visibility = View.VISIBLE
        loadingOverlay.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
        loadingView.startLoading()
        // Pull-to-refresh stays off until a false value re-enables it.
        refreshLayout.setPullToRefreshEnable(false)
    } else {
        loadingView.visibility = View.GONE
        loadingOverlay.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        loadingView.stopLoading()
        refreshLayout.setPullToRefreshEnable(true)
    }
}
