/*
 * Records the latest bottom-navigation screen and asks the view model to refresh when the wallet
 * tab is showing.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment

/**合约钱包 - 当前屏幕已变化
 */
internal fun WalletFutureFragment.onScreenChanged(screen: BottomNavigationScreen) {
    currentScreen = screen
    val containerFragment = parentFragment as? WalletContainerFragment
    // This is null when the parent is not a WalletContainerFragment, and then no refresh happens.
    val currentPageIndex = containerFragment?.getCurrentPageIndex()
    // 容器当前页为 2 且底部导航为钱包时才刷新
    if (currentPageIndex != null && currentPageIndex == 2 && screen == BottomNavigationScreen.Wallet) {
        viewModel.refresh()
    }
}
