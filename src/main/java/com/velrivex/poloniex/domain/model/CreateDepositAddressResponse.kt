/*
 * Holds a success flag and the response string for a deposit address request.
 */
package com.velrivex.poloniex.domain.model

data class CreateDepositAddressResponse(
    val response: String,
    val success: Boolean
)
