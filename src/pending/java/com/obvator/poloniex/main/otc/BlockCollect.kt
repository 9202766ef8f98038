/*
 * Feeds each Boolean from the flow to a new BlockCollector for the fragment; collectLatest cancels
 * unfinished handling when a newer value arrives.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class BlockCollect(
    private val flow: Flow<Boolean>,
    private val fragment: OtcOrderBuyDetailFragment
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collectLatest {
            BlockCollector(
                scope, fragment
            ).invoke(it)
        }
    }
}
