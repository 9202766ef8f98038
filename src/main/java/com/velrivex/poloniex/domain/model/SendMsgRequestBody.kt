/*
 * Carries a support ticket message with optional text, attached files and a timestamp.
 */
package com.velrivex.poloniex.domain.model

data class SendMsgRequestBody(
    val ticketId: String,
    val content: String?,
    val fileList: List<FileBean>,
    val ts: Long,
)
