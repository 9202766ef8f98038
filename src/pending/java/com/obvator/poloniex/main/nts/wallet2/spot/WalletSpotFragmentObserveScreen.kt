/*
 * Refreshes the spot wallet's view model whenever the bottom-navigation flow emits the Wallet
 * screen while this fragment is page 1 of its WalletContainerFragment parent. Collection runs only
 * while the owner is at least minActiveState (STARTED by default). It restarts each time the owner
 * re-enters that state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun WalletSpotFragment.observeScreen(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<BottomNavigationScreen>
) {
    owner.repeatOnLifecycle(minActiveState) {
        flow.collectLatest {
            // Refresh only while this page is the current one of the wallet container
            val index = (parentFragment as? WalletContainerFragment)?.currentPageIndex
            when {
                // If the parent is not a WalletContainerFragment, the index is null, so no
                // emission triggers a refresh.
                index == 1 && it == BottomNavigationScreen.Wallet -> {
                    viewModel.refresh()
                }
            }
        }
    }
}
