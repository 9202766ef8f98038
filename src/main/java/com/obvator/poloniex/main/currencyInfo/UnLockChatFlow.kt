/*
 * Presents a flow of nullable unlock lists as a flow of non-null lists. Each collect call
 * subscribes upstream through UnLockChatCollector, which filters out the nulls.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.UnLockChatBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnLockChatFlow(private val upstream: Flow<List<UnLockChatBean>?>) : Flow<List<UnLockChatBean>> {
    override suspend fun collect(collector: FlowCollector<List<UnLockChatBean>>) {
        upstream.collect(UnLockChatCollector(collector))
    }
}
