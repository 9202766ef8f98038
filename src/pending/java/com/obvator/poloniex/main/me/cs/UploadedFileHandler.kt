/*
 * Runs once a file upload returns its URL. It marks the matching local message as carrying that
 * file, then sends the file as a chat message for the fragment's ticket.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.FileBean
import com.velrivex.poloniex.domain.model.MessageChatBean

class UploadedFileHandler(
    private val fileName: String,
    private val fileType: String,
    private val fragment: ChatFragment,
    private val requestId: String,
    private val timestamp: Long
) : Function1<String, Unit> {

    override fun invoke(imgUrl: String) {
        val fileBean = FileBean(fileName, imgUrl, fileType)
        // Attaches the file to the local message with uploadState 1 (uploading) before sending, keyed by the
        // same requestId.
        fragment.viewModel.updateMessage(
            requestId,
            ChatUpdateFunction(fileBean, 0) as (MessageChatBean) -> MessageChatBean
        )

        // Sends with null text and with the timestamp given to this handler.
        fragment.viewModel.sendChatMsg(
            fragment.ticketId,
            null,
            listOf(fileBean),
            timestamp,
            requestId,
        )
    }
}
