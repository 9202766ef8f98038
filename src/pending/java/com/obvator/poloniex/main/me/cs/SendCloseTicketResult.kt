/*
 * Forwards a close-ticket result to the chat channel; a null result throws.
 */
package com.obvator.poloniex.main.me.cs

internal suspend fun ChatViewModel.sendCloseTicketResult(
        bean: Any?
) {
    chatChannel.send(bean!!)
}
