/*
 * Mirrors a Boolean flow onto the auto-subscribe switch while the owner's lifecycle is at least
 * the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun EarnAutoSubscribeSetActivity.observeAutoSubscribeSwitch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    // Collection is cancelled below that state and restarted when the state is reached again.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { value ->
            requireBinding().autoSubscribeSwitch.setIsChecked(value)
        }
    }
}
