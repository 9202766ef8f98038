package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 *@Description:期货标记价格
 */
data class KuMexWsPriceEntity(
    var indexPrice: BigDecimal? = null,
    var markPrice: BigDecimal? = null,
    var symbol: String = ""
)
