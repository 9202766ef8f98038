/*
 * Collects order details while the owner is at least in the given lifecycle state, restarting on
 * each re-entry, and renders every emitted detail into the buy fragment.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

public suspend inline fun OtcOrderBuyDetailFragment.observeOrderDetail(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<OtcOrderDetail>
): Unit = owner.repeatOnLifecycle(state) { flow.collectLatest { renderOrderDetail(it) } }
