/*
 * Runs effect collection for the fragment only while the owner's lifecycle is at least the given
 * state.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.futures.trade.FutureTradeEffect
import kotlinx.coroutines.flow.Flow

internal suspend fun observeEffectsOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<FutureTradeEffect>,
    fragment: FutureCouponPlaceOrderFragment
) {
    // Collection is cancelled below that state and restarted on return. This call suspends until
    // the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        observeEffects(flow, fragment)
    }
}
