/*
 * Memo defaults to null, so callers may build a request without it.
 */
package com.velrivex.poloniex.domain.model

data class AddressValidateRequest(
    val blockchain: String,
    val address: String,
    val memo: String?=null
)
