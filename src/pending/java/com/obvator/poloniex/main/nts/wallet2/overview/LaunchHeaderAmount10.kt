/*
 * Ties the collection of the header's first value to the owner's lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun launchHeaderAmount10(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<String>, fragment: WalletOverviewFragment) {
	// Each time the owner reaches minActiveState, a fresh collection starts, and it is cancelled
	// when the state falls below it again.
	owner.repeatOnLifecycle(minActiveState) {
		flow.collectHeaderAmount10(fragment)
	}
}
