/*
 * Mirrors a Boolean flow onto the subscribe switch while the owner's lifecycle is at least the
 * given state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun EarnAutoSubscribeSetActivity.observeSubscribeSwitch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    owner.repeatOnLifecycle(state) {
        // A newer value cancels any unfinished update, so the switch shows the latest value.
        flow.collectLatest { value ->
            requireBinding().subscribeSwitch.setIsChecked(value)
        }
    }
}
