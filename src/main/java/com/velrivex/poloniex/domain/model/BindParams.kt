/*
 * Holds BigDecimal min and max bounds for principal and slippage, plus slippage, followUnit,
 * maxFollowNum and shareProfitRate.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class BindParams(
    val minPrincipal: BigDecimal,
    val maxPrincipal: BigDecimal,
    val followUnit: BigDecimal,
    val maxFollowNum: BigDecimal,
    val minSlippage: BigDecimal,
    val maxSlippage: BigDecimal,
    val slippage: BigDecimal,
    val shareProfitRate: BigDecimal,
)
