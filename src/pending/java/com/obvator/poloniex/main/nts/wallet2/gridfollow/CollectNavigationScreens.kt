/*
 * Forwards each bottom-navigation screen from the flow to handleNavigationScreen, collecting only
 * while the owner's lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import kotlinx.coroutines.flow.Flow

internal suspend fun WalletGridFollowFragment.collectNavigationScreens(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BottomNavigationScreen>,
) {
    // Collection is cancelled when the lifecycle drops below the state, so screens emitted then
    // reach the handler only if the flow replays them.
    owner.repeatOnLifecycle(state) { flow.collect { handleNavigationScreen(it) } }
}
