/*
 * Shows each string from the flow as the banner amount, collecting only while the owner is at
 * least in the given lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.databinding.FragmentWalletOverviewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun WalletOverviewFragment.collectBannerOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String>,
) = owner.repeatOnLifecycle(state) {
    // collectLatest cancels an unfinished update when a newer value arrives.
    flow.collectLatest {
        (binding as FragmentWalletOverviewBinding).bannerView.setValues(amount = it)
    }
}
