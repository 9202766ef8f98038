/*
 * Collects a flow of any non-null type while the owner's lifecycle is at least the given state,
 * and restarts collection each time the owner re-enters that state.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 *监听生命周期
 *
 * @param state:
 * Lifecycle.State.CREATED，对应ON_CREATE -> ON_DESTROY
 * Lifecycle.State.STARTED，对应onStart->onStop
 * Lifecycle.State.RESUMED，对应onResume -> onPause
 */
private suspend inline fun <reified T:Any> observeOnLifecycle(
    owner:LifecycleOwner,
    state:Lifecycle.State,
    flow:Flow<T> ,
    fragment: WalletGridFollowFragment
) {
    owner.repeatOnLifecycle(state) {
        // collectLatest cancels the handling of a value as soon as a newer one arrives.
        flow.collectLatest {

        }
    }
}
