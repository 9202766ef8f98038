package com.velrivex.poloniex.domain.model

/**
 * Prices and amounts are passed as strings, unlike WeldaNia's BigDecimal; the nullable fields have
 * no defaults and must be passed explicitly.
 */
data class WeldaNiaCreateBody(
    /**
     * 所选币对 trading pair
     */
    val symbol: String,

    /**
     * Type of grid
     */
    val type: Int,

    /**
     * grid number
     */
    val grids: Int,

    /**
     * 区间-最低价格
     */
    val minPrice: String,

    /**
     * 区间-最高价格
     */
    val maxPrice: String,

    val baseInvestmentAmount: String,

    val quoteInvestmentAmount: String,

    val triggerPrice: String?,

    val stopLossPrice: String?,

    val takeProfitPrice: String?,

    val sellBaseOnTerminated: Boolean?
)
