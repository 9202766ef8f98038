/*
 * Carries a customer-service socket payload; every field defaults to null, so any subset may be
 * given.
 */
package com.velrivex.poloniex.domain.model

data class CustomerServiceSocketData(
    val messageList: List<MessageChatBean>? = null,
    val remain: Int? = null,
    val messageTS: Long? = null,
    val messageId: Long? = null,
    val message:String? = null
)
