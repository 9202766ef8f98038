/*
 * Runs collectOverview1 on the untyped flow each time the owner reaches minActiveState, cancelling
 * it whenever the owner drops below that state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun launchOverview1(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<*>, fragment: WalletOverviewFragment) {
	owner.repeatOnLifecycle(minActiveState) {
		collectOverview1(flow, fragment)
	}
}
