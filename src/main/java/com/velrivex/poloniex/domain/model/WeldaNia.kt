package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Every field is nullable with a null default, so callers must handle any value being absent.
 */
data class WeldaNia(
    val supportGrid: Boolean? = null,
    //网格下限价格 Grid lower limit price
    val gridMinPrice: BigDecimal? = null,
    //网格上限价格 Grid upper limit price
    val gridMaxPrice: BigDecimal? = null,
    val gridSlp: BigDecimal? = null,
)
