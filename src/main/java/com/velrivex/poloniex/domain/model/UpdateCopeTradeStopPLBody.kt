/*
 * Pairs upper and lower stop prices with type strings for a symbol; only symbol and userType lack
 * null defaults.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class UpdateCopeTradeStopPLBody(
    val symbol: String,
    val upStopPriceType: String? = null,
    val upPrice: BigDecimal? = null,
    val downStopPriceType: String? = null,
    val downPrice: BigDecimal? = null,
    val positionId: String? = null,
    val userType: Int,
    val channel: String? = null
)
