/*
 * Records a newly created ticket on the fragment: its id becomes the chat session id, and its
 * remain count is shown as queue information.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.CsTicketBean
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class TicketCreatedCollector(
    private val fragment: CustomerServiceFragment,
) : FlowCollector<CsTicketBean> {
    override suspend fun emit(value: CsTicketBean) {
        fragment.chatSessionId = value.ticketId
        Timber.d("工单创建成功")
        fragment.showQueueInfo(value.remain)
    }
}
