/*
 * Holds symbol, side, type and lever strings plus a nullable amount.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class AdjustFutureIsoMarginBean(
    val symbol: String,
    val posSide: String,
    val amt: BigDecimal?,
    val type: String,
    val lever: String
)
