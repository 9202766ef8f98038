/*
 * Result of a trollbox message fetch: a new message, or a Failure with no data.
 */
package com.velrivex.poloniex.domain.model

sealed class GetTrollboxMessageResult {
    data class NewMessage(val message: TrollboxMessage) : GetTrollboxMessageResult()
    object Failure : GetTrollboxMessageResult()
}
