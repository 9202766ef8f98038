/*
 * Runs each flow value through the observeDataCollector4 handler using collectLatest, which
 * cancels unfinished handling when a newer value arrives.
 */
package com.obvator.poloniex.main.otc.home.c2c

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.observeDataFlow4(
    flow: Flow<Any>,
    c2CListFragment: C2CListFragment
) {
    flow.collectLatest(
        observeDataCollector4(
            this,
            c2CListFragment
        )
    )
}
