/*
 * Immutable chat record, linked to an order through orderId and carrying sender and receiver ids.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcChat(
        val chatContent: String,
        val chatContentType: Int,
        val chatType: Int,
        val gmtCreate: Long,
        val id: Long,
        val orderId: Long,
        val readState: Int,
        val receiveUid: String,
        val sendUid: String,
        val sendUserName: String

)
