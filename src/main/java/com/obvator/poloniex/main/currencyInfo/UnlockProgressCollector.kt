/*
 * Forwards each non-null unlock progress bean to the wrapped downstream collector. Null values are
 * skipped, so downstream only collects progress values that are present.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.TokenUnlockProgressBean
import kotlinx.coroutines.flow.FlowCollector

class UnlockProgressCollector(private val downstream: FlowCollector<TokenUnlockProgressBean>) : FlowCollector<TokenUnlockProgressBean?> {

    override suspend fun emit(value: TokenUnlockProgressBean?) {
        value?.let {
            downstream.emit(it)
        }
    }
}
