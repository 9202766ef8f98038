/*
 * Each time the owner reaches the given lifecycle state, this starts collecting the flow through
 * the fragment's own collect block.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.collectFlowRepeatOnLifecycle(
    state: Lifecycle.State, flow: Flow<*>,
    fragment: WalletGridFollowFragment
)
{
    repeatOnLifecycle(state) {
        // run brings the fragment into scope so that its member extension collectFlowBlock can be
        // called.
        fragment.run { flow.collectFlowBlock() }
    }
}
