/*
 * Collects the untyped flow through collectEarnFlow3 only while the owner's lifecycle is at least
 * the given state, restarting on each re-entry.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun LifecycleOwner.repeatCollectEarnFlow3(
    state: Lifecycle.State,
    it: Flow<Any?>,
    page: WalletEarnFragment
) =
    repeatOnLifecycle(state) {
        collectEarnFlow3(it, page)
    }
