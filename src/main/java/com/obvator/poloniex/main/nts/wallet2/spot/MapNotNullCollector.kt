/*
 * Forwards each non-null Boolean downstream and silently drops nulls, narrowing the element type.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        value?.run {
            downstream.emit(this)
        }
    }
}
