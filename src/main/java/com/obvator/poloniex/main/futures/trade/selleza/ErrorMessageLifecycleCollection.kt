/*
 * Runs error-message collection inside repeatOnLifecycle, so it starts each time the owner reaches
 * the given state and is cancelled when the owner falls below it.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * 错误信息状态
 */
class ErrorMessageLifecycleCollection(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Pair<String, String>>,
    private val fragment: FuturesSelleZaFragment
) {
    suspend fun run() {
        // run suspends the caller until the owner is destroyed, and each restart re-subscribes to
        // the flow through a new collection.
        owner.repeatOnLifecycle(state) {
            ErrorMessageFlowCollection(flow, fragment).run()
        }
    }
}
