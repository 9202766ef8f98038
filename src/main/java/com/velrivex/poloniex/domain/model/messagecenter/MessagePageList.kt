/*
 * Pairs one MessagePage with a type string and an integer read status, none of which may be null.
 */
package com.velrivex.poloniex.domain.model.messagecenter

data class MessagePageList(
    val type: String,
    val readStatus: Int,
    val page: MessagePage
)
