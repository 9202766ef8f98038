/*
 * Collects a loading flag with collectLatest, so a new value cancels any unfinished
 * LoadingCollector run before a fresh one handles it.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CollectLoadingBlock(
    private val flow: Flow<Boolean?>,
    private val fragment: PartPositionTpSlFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest { LoadingCollector(scope, fragment).emit(it) }
    }

}
