/*
 * Feeds each Boolean from the flow to the observeDataBooleanCollector6 handler through
 * collectLatest, cancelling any handling still suspended when another value arrives.
 */
package com.obvator.poloniex.main.otc.home.c2c

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.observeDataFlow6(
    flow: Flow<Boolean>,
    c2CListFragment: C2CListFragment
) {
    flow.collectLatest(
        observeDataBooleanCollector6(
            this,
            c2CListFragment
        )
    )
}
