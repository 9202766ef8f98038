/*
 * Passes each value of a generic flow to collectUiStateInner as a Boolean, together with the
 * fragment.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("UNCHECKED_CAST")
internal class ObserveDataCollectFlow2<T>(
    private val flow: Flow<T>,
    private val fragment: OtcOrderSellDetailFragment
) {

    suspend fun run(scope: CoroutineScope) {
        // The cast is checked at runtime, so an emitted value that is not a Boolean throws
        // ClassCastException and ends collection.
        flow.collectLatest { value ->
            collectUiStateInner(
                value = value as Boolean,
                fragment = fragment
            )
        }
    }
}
