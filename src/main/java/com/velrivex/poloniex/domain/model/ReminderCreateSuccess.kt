/*
 * Holds one field, priceId, typed here as a String.
 */
package com.velrivex.poloniex.domain.model

data class ReminderCreateSuccess(
    val priceId: String
)
