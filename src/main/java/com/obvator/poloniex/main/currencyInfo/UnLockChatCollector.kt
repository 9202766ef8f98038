/*
 * Forwards each non-null unlock list to the downstream collector and drops null emissions, so
 * downstream never receives null. An empty list still passes through.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.UnLockChatBean
import kotlinx.coroutines.flow.FlowCollector

class UnLockChatCollector(private val downstream: FlowCollector<List<UnLockChatBean>>) :
    FlowCollector<List<UnLockChatBean>?> {

    override suspend fun emit(value: List<UnLockChatBean>?) {
        value?.let {
            downstream.emit(it)
        }
    }
}
