/*
 * Carries a ticket id, a numeric rating level and optional text.
 */
package com.velrivex.poloniex.domain.model

data class EvaluateTicketRequestBody(
    val ticketId: String,
    val level: Long,
    val content: String?
)
