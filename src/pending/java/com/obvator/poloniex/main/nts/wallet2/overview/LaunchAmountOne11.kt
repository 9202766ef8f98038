/*
 * Ties the collection of the header's second value to the owner's lifecycle.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun launchAmountOne11(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<String>, fragment: WalletOverviewFragment) {
	// Collection is cancelled below minActiveState and restarts from the flow on return; this call
	// suspends until the owner is destroyed.
	owner.repeatOnLifecycle(minActiveState) {
		flow.collectAmountOne11(fragment)
	}
}
