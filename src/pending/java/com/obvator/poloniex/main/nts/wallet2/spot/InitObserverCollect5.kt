/*
 * Runs the list flow through collectFlow5 with the fragment, only while the owner's lifecycle is
 * at least the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectInitObserver5(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<*>>,
    fragment: WalletSpotFragment
) {
    owner.repeatOnLifecycle(state) {
        // The receiver is the repeatOnLifecycle scope, so work started in it stops when the
        // lifecycle drops below state.
        flow.collectFlow5(this,fragment)
    }
}
