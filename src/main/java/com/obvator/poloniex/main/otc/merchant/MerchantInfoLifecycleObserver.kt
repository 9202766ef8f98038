/*
 * Collects merchant info only while the owner is at least in the given state, restarting on each
 * re-entry and suspending until the owner is destroyed.
 */
package com.obvator.poloniex.main.otc.merchant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.flow.Flow

internal suspend inline fun MerchantHomeFragment.observeMerchantInfoOnLifecycle(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<OtcMerchantInfo>) {
    owner.repeatOnLifecycle(state) {
        observeMerchantInfo(flow)
    }
}
