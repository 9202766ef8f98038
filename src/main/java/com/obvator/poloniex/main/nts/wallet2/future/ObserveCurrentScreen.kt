/*
 * Ties screen collection to the owner's lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import kotlinx.coroutines.flow.Flow

/**合约钱包 - 观察当前 screen 变化
 */
internal suspend fun WalletFutureFragment.observeCurrentScreen(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    screens: Flow<BottomNavigationScreen>
) {
    // Collection restarts each time the state is reached and is cancelled when the lifecycle drops
    // below it; this call suspends until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        collectCurrentScreen(screens)
    }
}
