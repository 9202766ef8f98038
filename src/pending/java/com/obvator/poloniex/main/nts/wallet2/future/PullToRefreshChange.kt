/*
 * Ends the refresh animation on true; false is ignored.
 */
package com.obvator.poloniex.main.nts.wallet2.future

/**下拉刷新状态变化
 */
internal fun WalletFutureFragment.onPullToRefreshChanged(refreshing: Boolean) {
    if (refreshing) {
        binding.refreshLayout.finishRefresh()
    }
}
