/*
 * Refreshes the view model when the Wallet bottom tab is chosen and the parent container is on
 * page index 4.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment

internal fun WalletGridFollowFragment.handleNavigationScreen(screen: BottomNavigationScreen) {
    // The safe cast yields null when the parent is not a WalletContainerFragment, and then no
    // refresh happens.
    val currentTabIndex = (parentFragment as? WalletContainerFragment)?.currentPageIndex
    // Example: page index 4 with screen Wallet refreshes; page index 3 or any other screen does
    // nothing.
    if (currentTabIndex == 4 && screen == BottomNavigationScreen.Wallet) {
        viewModel.refresh()
    }
}
