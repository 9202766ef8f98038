/*
 * Reacts to customer-service socket events on behalf of the fragment: a processed ticket ends the
 * queue wait and opens the chat screen, and a remaining-count event updates the queue display.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.CustomerServiceSocketEvent
import com.velrivex.poloniex.domain.model.RouterScreen
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SocketEventCollector(
    private val fragment: CustomerServiceFragment,
) : FlowCollector<CustomerServiceSocketEvent> {
    override suspend fun emit(value: CustomerServiceSocketEvent) {
        Timber.i("CS socket event: ${value.event}, ticketId=${value.ticketId}")
        // Any other event name is logged and otherwise ignored.
        when (value.event) {
            "ticketProcess" -> {
                val message = value.data.message
                fragment.chatSessionId = value.ticketId
                fragment.keepSocketOnDestroy = true
                fragment.cancelQueueWait()
                // Navigation still happens if the ticket id is null, using an empty chat id via
                // orEmpty.
                fragment.navigationManager.emitRouterScreen(
                    RouterScreen.Chat(
                        fragment.chatSessionId.orEmpty(),
                        message,
                    )
                )
            }
            "ticketRemain" -> {
                // A missing remain count leaves the queue display unchanged.
                value.data.remain?.let { fragment.showQueueInfo(it.toInt()) }
            }
        }
    }
}
