/*
 * Data class holding one ticket identifier string, with no default, so every instance needs one.
 */
package com.velrivex.poloniex.domain.model

data class CloseTicketRequestBody(
    val ticketId: String
)
