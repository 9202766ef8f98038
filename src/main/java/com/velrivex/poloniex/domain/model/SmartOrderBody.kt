/*
 * Holds an order payload as strings; only symbol, type, side, quantity and amount lack defaults.
 */
package com.velrivex.poloniex.domain.model

/**
 * Other fields default to null or empty, except timeInForce, accountType and source.
 */
data class SmartOrderBody(
    val symbol: String,
    val type: String,
    val side: String,
    val quantity: String,
    val amount: String,
    val stopPrice: String? = null,
    val price: String = "",
    val timeInForce: String = "GTC",
    val accountType: String = "SPOT",
    val clientOrderId: String = "",
    val limitOffset: String? = null,
    val trailingOffset: String? = null,
    val operator: String? = null,
    val source: String = "APP_ANDROID"
)
