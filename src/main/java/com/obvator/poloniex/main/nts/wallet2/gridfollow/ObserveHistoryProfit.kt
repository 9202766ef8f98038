/*
 * Shows each history-profit string from a flow in the grid-follow fragment while the owner's
 * lifecycle is at least the given state, and also stores the raw value in the fragment.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend inline fun observeHistoryProfit(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
    fragment: WalletGridFollowFragment
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            // A null emission is stored here as an empty string, but the view text below receives
            // null.
            fragment.historyProfitValue = it.orEmpty()
            fragment.binding.historyProfit.text = it?.maskUnless(fragment.shouldReload)
        }
    }
}
