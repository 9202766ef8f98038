/*
 * Bundles six nullable fields with no defaults, so each must be passed when constructing.
 */
package com.velrivex.poloniex.domain.model.token

data class NextUnlockRequest(
    val currencyName: String?,
    val status: String?,
    val lastId: String?,
    val limit: Int?,
    val large: Int?,
    val time: Long?,
)
