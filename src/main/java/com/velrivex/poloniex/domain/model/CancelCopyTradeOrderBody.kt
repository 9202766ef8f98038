/*
 * Identifies the copy-trade order to cancel by its order id.
 */
package com.velrivex.poloniex.domain.model

data class CancelCopyTradeOrderBody(
    val orderId: String
)
