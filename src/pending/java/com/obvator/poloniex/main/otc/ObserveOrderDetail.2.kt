/*
 * Feeds each order-detail emission into the fragment's renderer, collecting only while the owner's
 * lifecycle is at or above the given state.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import kotlinx.coroutines.flow.Flow

internal suspend fun OtcOrderSellDetailFragment.observeOrderDetail(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<OtcOrderDetail>
) {
    // Suspends until the owner is destroyed; collection is cancelled below the state and restarted
    // on return.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collect { renderOrderDetail(it) }
    }
}
