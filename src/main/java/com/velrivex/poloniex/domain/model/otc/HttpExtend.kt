/*
 * Immutable value holding title, content, cancel and continue texts, a continueTrade integer and
 * traceId; link defaults to null.
 */
package com.velrivex.poloniex.domain.model.otc

data class HttpExtend(
    val cancelText: String,
    val content: String,
    val continueText: String,
    val continueTrade: Int,
    val title: String,
    val traceId: String,
    val link: String? = null
)
