/*
 * Customer service socket event; every field has a default, so it can be built without arguments.
 */
package com.velrivex.poloniex.domain.model

data class CustomerServiceSocketEvent(
    val event: String = "",
    val ticketId: String = "",
    val uid: Long = 0L,
    val data: CustomerServiceSocketData = CustomerServiceSocketData(),
    val request: Int = 0,
    val platform: String = ""
)
