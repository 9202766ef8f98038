/*
 * Only a true value calls finishRefresh, and a false value does nothing.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

// 根据刷新状态结束刷新布局动画
internal fun WalletEarnFragment.onRefreshing(refreshing: Boolean) {
    if (refreshing) {
        binding.refreshLayout.finishRefresh()
    }
}
