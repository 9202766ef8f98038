/*
 * Runs the block that initObserverBlock3 builds for the given flow and fragment each time the
 * owner's lifecycle reaches the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun initObserverLaunch3(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
    overview: WalletOverviewFragment
) {
    owner.repeatOnLifecycle(state, initObserverBlock3(flow, overview))
}
