package com.velrivex.poloniex.domain.model.market

import java.math.BigDecimal

//自选币信息
data class CurrencyBean(
    val currency: String = "",

    val symbol: String = "",

    val totalVol: BigDecimal? = BigDecimal.ZERO,

    val price: BigDecimal? = BigDecimal.ZERO,

    val upDown: BigDecimal? = BigDecimal.ZERO,

    val state: String,

    var faitPrice: String? = "",

    val sort: Int? = 0,


)
