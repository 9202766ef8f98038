/*
 * Wraps a single request id string as a request body value.
 */
package com.velrivex.poloniex.domain.model

data class CancelWithdrawBody(
    val requestId: String
)
