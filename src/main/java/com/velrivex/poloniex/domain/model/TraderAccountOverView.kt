/*
 * Carries a reduced trader account summary: identity, display color and four nullable BigDecimal
 * money figures.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class TraderAccountOverView(
    val userId: String = "",
    val nickname: String,
    val color: String,
    val assets: BigDecimal?,
    val availableBalance: BigDecimal?,
    val posMargin: BigDecimal?,
    val unrealizedProfit: BigDecimal?,
)
