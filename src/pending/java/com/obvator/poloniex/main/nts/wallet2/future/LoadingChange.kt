/*
 * While loading, shows the loading indicator and cover and disables pull-to-refresh; when loading
 * ends, all three are reversed.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.core.view.isVisible

/**加载状态变化
 */
internal fun WalletFutureFragment.onLoadingChanged(b: Boolean) {
    if (b) {
        binding.loadingView.isVisible = true
        binding.loadingCover.isVisible = true

        // The animation is started only after the view has been made visible.
        binding.loadingView.startLoading()

        binding.refreshLayout.isPullToRefreshEnable = false
    } else {
        binding.loadingView.isVisible = false
        binding.loadingCover.isVisible = false

        binding.loadingView.stopLoading()

        binding.refreshLayout.isPullToRefreshEnable = true
    }
}
