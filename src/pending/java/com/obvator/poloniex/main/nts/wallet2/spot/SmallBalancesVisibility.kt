package com.obvator.poloniex.main.nts.wallet2.spot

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
        // Only true acts here and shows the view; false leaves it untouched, so visibility never
        // reverts in this collector.
        flow.collectLatest { visible ->
            if (visible) binding.smallBalancesView.show()
        }
    }
}
