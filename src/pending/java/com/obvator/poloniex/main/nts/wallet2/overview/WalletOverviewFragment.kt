package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun WalletOverviewFragment.observeRechargeVisibility(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    block: Flow<Boolean>,
) {
    owner.lifecycleScope.launch {
        // Collection is cancelled when the owner falls below lifecycleState and restarts when it
        // returns, so the binding is only touched while the owner is at least in that state.
        owner.repeatOnLifecycle(lifecycleState) {
            block.collectLatest { visible ->
                binding.rechargeContainer.isVisible = visible
            }
        }
    }
}

private fun WalletOverviewFragment.observeBannerAutoScroll(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    block: Flow<Boolean>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(lifecycleState) {
            block.collectLatest { start ->
                if (start) {
                    // A false value does nothing here: this code only starts the banner and never
                    // stops it.
                    binding.banner.start()
                }
            }
        }
    }
}

private fun WalletOverviewFragment.observeAmountValues(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    block: Flow<String>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(lifecycleState) {
            block.collectLatest { value ->
                binding.amountItem.setValues(value)
            }
        }
    }
}
