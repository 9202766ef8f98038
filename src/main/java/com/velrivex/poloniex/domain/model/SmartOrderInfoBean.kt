/*
 * Holds one smart order record with every field typed as a string; stopPrice and price are
 * nullable but have no default value.
 */
package com.velrivex.poloniex.domain.model

/**
 * trailingOffset, limitOffset, activationPrice and operator default to null, so callers may omit
 * them.
 */
data class SmartOrderInfoBean(
    val id: String,
    val clientOrderId: String,
    val symbol: String,
    val accountType: String,
    val side: String,
    val type: String,
    val timeInForce: String,
    val stopPrice: String?,
    val price: String?,
    val quantity: String,
    val amount: String,
    val state: String,
    val createTime: String,
    val updateTime: String,
    val trailingOffset: String? = null,
    val limitOffset: String? = null,
    val activationPrice: String? = null,
    val operator: String? = null,
)
