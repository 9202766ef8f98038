/*
 * Collects payment effects in the owner's lifecycle scope while it is at least minActiveState, and
 * passes each one to handleEffect.
 */
package com.obvator.poloniex.main.otc.features.payments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun AddPayMethodFragment.observeEffects(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<C2CPaymentEffect>) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            // collectLatest cancels an unfinished handleEffect call when a newer effect arrives.
            flow.collectLatest { handleEffect(it) }
        }
    }
}
