/*
 * Wraps a list of Message items together with integer paging counters and a sort string.
 */
package com.velrivex.poloniex.domain.model.messagecenter

data class MessagePage(
    val pageNum: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int,
    val sort: String,
    val items: List<Message>
)
