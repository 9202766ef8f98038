/*
 * Feeds the flow's strings to the amount collector only while the owner is at least in the given
 * lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun WalletOverviewFragment.collectAmountOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String>,
) = owner.repeatOnLifecycle(state) {
    // The label selects the fragment receiver, because a plain this here is the coroutine scope.
    flow.collectLatest(amountCollector(this@collectAmountOnLifecycle))
}
