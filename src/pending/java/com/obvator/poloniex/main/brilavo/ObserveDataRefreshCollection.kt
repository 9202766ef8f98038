/*
 * Feeds the flow into one ObserveDataRefreshCollector through collectLatest, so a newer value
 * cancels any unfinished handling.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveDataRefreshCollection(
    private val flow: Flow<Boolean>,
    private val fragment: BrilavoAssetsFragment,
) {
    suspend fun collect() = flow.collectLatest(ObserveDataRefreshCollector(fragment)::emit)
}
