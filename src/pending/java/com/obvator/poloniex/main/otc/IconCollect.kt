/*
 * Feeds each String from the flow to a new IconCollector for the fragment; a newer value cancels
 * the handling of the previous one.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class IconCollect(
    private val flow: Flow<String>,
    private val fragment: OtcOrderBuyDetailFragment
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collectLatest {
            IconCollector(
                scope, fragment
            ).invoke(it)
        }
    }
}
