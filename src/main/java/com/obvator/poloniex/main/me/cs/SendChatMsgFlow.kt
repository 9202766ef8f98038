/*
 * Sends a chat message through queryAccountTransfers; on success the localMsgId placeholder is
 * swapped for the server copy, and on failure the error goes to onSendChatMsgError.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.FileBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun ChatViewModel.sendChatMsg(
    ticketId: String,
    content: String,
    fileList: List<FileBean>?,
    ts: Long,
    localMsgId: String,
) {
    // A null fileList is sent as an empty URL list.
    newTradeSystemRepository.queryAccountTransfers(ticketId, content, fileList?.map { it.url }.orEmpty(), ts)
        .asFlow()
        .catch { onSendChatMsgError(it, localMsgId) }
        .collectLatest { onSendChatMsgCollected(it, localMsgId) }
}
