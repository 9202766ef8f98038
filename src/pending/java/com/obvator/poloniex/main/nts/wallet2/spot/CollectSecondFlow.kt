/*
 * Collects the code-and-message flow only while the owner is at least in the given state. The
 * scope of the repeatOnLifecycle block is passed down to the handlers.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectSecondFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<Int, String>>,
    activity: EarnAutoSubscribeSetActivity
) {
    owner.repeatOnLifecycle(state) {
        collectSecondFlowBlock(
            flow = flow,
            activity = activity,
            scope = this
        )
    }
}
