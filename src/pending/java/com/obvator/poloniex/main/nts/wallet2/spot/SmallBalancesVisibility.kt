package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletSpotFragment.collectSmallBalancesVisibility(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        // true shows the view and false hides it, so it follows each value.
        flow.collectLatest { visible ->
            binding.smallBalancesView.isVisible = visible
        }
    }
}
