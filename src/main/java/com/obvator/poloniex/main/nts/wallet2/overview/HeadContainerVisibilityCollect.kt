/*
 * Shows or hides the wallet overview's head container from a Boolean flow, collecting only while
 * the owner's lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.FragmentWalletOverviewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectHeadContainerVisibility(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    overview: WalletOverviewFragment
) {
    owner.repeatOnLifecycle(state) {
        // Each value is applied as is: true makes the container visible and false sets it to GONE.
        flow.collectLatest {
            (overview.binding as FragmentWalletOverviewBinding).llHeadContainer.isVisible = it
        }
    }
}
