/*
 * Collects the given flow with collectDefault5 on this fragment, while the owner is at least in
 * the given lifecycle state.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun CustomerServiceFragment.`launchAndCollectDefault-5`(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
) {
    owner.lifecycleScope.launch {
        // Each time the owner re-enters the state, a fresh collection starts.
        owner.repeatOnLifecycle(state) {
            flow.collectDefault5(this@`launchAndCollectDefault-5`)
        }
    }
}
