/*
 * Keeps the reward header in step with a RewardDetail flow, restarting collection each time the
 * lifecycle re-enters the given state. Each value sets the title from the quantity and shows the
 * multiplier views only when a multiplier is present.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.reward.RewardDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Collects the reward details while the owner is at least in the given state.
suspend fun observeReward(
    viewLifecycle: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<RewardDetail>,
    fragment: FutureCouponPlaceOrderFragment
) {
    viewLifecycle.repeatOnLifecycle(state) {
        flow.collectLatest {
            updateReward(fragment, it)
        }
    }
}

private fun updateReward(
    fragment: FutureCouponPlaceOrderFragment,
    rewardDetail: RewardDetail
) {
    // A quantity of 50 shows as "50 USDT".
    fragment.binding.tvTitle.text = "${rewardDetail.quantity} USDT"
    // A null or empty maxMultiplier hides both multiplier views, so visibility left over from an
    // earlier emission is always reset.
    rewardDetail.maxMultiplier?.let {
        if (it.isNotEmpty()) {
            fragment.binding.tvRewardMultiplier.isVisible = true
            fragment.binding.tvRewardMultiplierDesc.isVisible = true
            fragment.binding.tvRewardMultiplierDesc.text = "${rewardDetail.maxMultiplier} X"
        } else {
            fragment.binding.tvRewardMultiplier.isVisible = false
            fragment.binding.tvRewardMultiplierDesc.isVisible = false
        }
    } ?: run {
        fragment.binding.tvRewardMultiplier.isVisible = false
        fragment.binding.tvRewardMultiplierDesc.isVisible = false
    }
}
