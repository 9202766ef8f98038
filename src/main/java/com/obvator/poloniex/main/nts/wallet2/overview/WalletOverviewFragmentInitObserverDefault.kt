package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Refreshes when the wallet tab is selected while this page is the first one shown.
internal suspend fun WalletOverviewFragment.initObserverDefault(flow: Flow<BottomNavigationScreen>) {
    flow.collectLatest {
        // Without a WalletContainerFragment parent the value is ignored.
        val container = parentFragment as? WalletContainerFragment ?: return@collectLatest
        // Other tabs, or another page being shown, trigger no refresh.
        if (container.getCurrentPageIndex() == 0 && it == BottomNavigationScreen.Wallet) {
            viewModel.refresh()
        }
    }
}
