/*
 * Collects the flow via collectEarnFlow with this fragment as scope, restarting each time the
 * owner reaches the given state and cancelling when it drops below.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal inline fun <T> WalletEarnFragment.observeEarnFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) { flow.collectEarnFlow(scope = this@observeEarnFlow) }
    }
