/*
 * Holds optional grid price bounds, grid count and per-grid profit rates kept as strings.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class GridAiParameter(
    val maxPrice: BigDecimal?,
    val minPrice: BigDecimal?,
    val grids: Int?,
    val perMinProfitRate: String?,
    val perMaxProfitRate: String?,
)
