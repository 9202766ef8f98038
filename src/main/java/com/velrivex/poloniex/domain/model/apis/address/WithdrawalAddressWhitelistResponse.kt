/*
 * Response wrapper with a status code, a message and an optional Boolean result.
 */
package com.velrivex.poloniex.domain.model.apis.address

data class WithdrawalAddressWhitelistResponse(
    val code: Int,
    val message: String,
    val data: Boolean?
)
