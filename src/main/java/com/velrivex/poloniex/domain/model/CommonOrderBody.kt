/*
 * Data class grouping the fields of an order; only the first five must be given, and the rest fall
 * back to fixed constants.
 */
package com.velrivex.poloniex.domain.model

data class CommonOrderBody(
    val symbol: String,
    val orderType: String,
    val orderSide: String,
    val quantity: String,
    val amount: String,
    val price: String = "",
    val allowBorrow: Boolean = false,
    val timeInForce: String = "GTC",
    val accountType: String = "SPOT",
    val clientOrderId: String = "",
    val orderSource: String = "APP_ANDROID",
)
