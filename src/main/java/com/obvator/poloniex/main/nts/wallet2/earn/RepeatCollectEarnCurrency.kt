/*
 * Runs currency collection only while the owner's lifecycle is at least the given state,
 * restarting it each time that state is re-entered.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun LifecycleOwner.repeatCollectEarnCurrency(
    state: Lifecycle.State,
    it: Flow<String?>,
    page: WalletEarnFragment
) =
    repeatOnLifecycle(state) {
        // Collection is cancelled whenever the lifecycle drops below state, so the fragment's
        // label is not updated while it is stopped.
        collectEarnCurrency(it, page)
    }
