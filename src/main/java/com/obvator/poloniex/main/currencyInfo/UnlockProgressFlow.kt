/*
 * Turns a flow of nullable unlock progress beans into a non-null flow. It collects upstream
 * through UnlockProgressCollector, which drops each null emission before the caller sees it.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.TokenUnlockProgressBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockProgressFlow(private val upstream: Flow<TokenUnlockProgressBean?>) : Flow<TokenUnlockProgressBean> {
    override suspend fun collect(collector: FlowCollector<TokenUnlockProgressBean>) {
        upstream.collect(UnlockProgressCollector(collector))
    }
}
