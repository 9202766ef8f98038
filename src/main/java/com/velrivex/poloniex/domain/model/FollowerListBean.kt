/*
 * Describes one follower entry, and every field has a default, so instances can be built with no
 * arguments; the amounts then start at BigDecimal.ZERO and status at 1.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class FollowerListBean(
    val id: String = "",
    val userId: String = "",
    val email: String = "",
    val profit: BigDecimal = BigDecimal.ZERO,
    val tradeAmount: BigDecimal = BigDecimal.ZERO,
    val settleProfit: BigDecimal = BigDecimal.ZERO,
    val unSettleProfit: BigDecimal = BigDecimal.ZERO,
    val status: Int = 1,
    val assets: BigDecimal = BigDecimal.ZERO
)
