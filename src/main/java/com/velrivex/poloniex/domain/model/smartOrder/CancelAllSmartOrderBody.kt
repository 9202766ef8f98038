/*
 * Request body for cancelling all smart orders, with symbol left null when not given.
 */
package com.velrivex.poloniex.domain.model.smartOrder

data class CancelAllSmartOrderBody(
    val bizType: String,
    val symbol: String? = null,
    val type: Int
)
