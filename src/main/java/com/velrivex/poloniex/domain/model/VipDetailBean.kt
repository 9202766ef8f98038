/*
 * Immutable holder of VIP status, fee rates and amounts, with every amount and rate kept as a
 * string.
 */
package com.velrivex.poloniex.domain.model

data class VipDetailBean(
    val vip: Boolean,
    val amountMax: String,
    val amountUsed: String,
    val makerRate: String,
    val takerRate: String,
    val amountSaved: String,
    val canBuyBoostFlag: Int,
)
