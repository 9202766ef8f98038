/*
 * Passes each Boolean from the flow, along with the fragment itself, to collectValue while the
 * owner's lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun WalletGridFollowFragment.collectWhileRepeated(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Boolean>) {
    // this@collectWhileRepeated is the receiving fragment, not the repeatOnLifecycle coroutine
    // scope.
    owner.repeatOnLifecycle(state) { flow.collect { collectValue(it, this@collectWhileRepeated) } }
}
