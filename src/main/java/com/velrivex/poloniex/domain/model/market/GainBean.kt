package com.velrivex.poloniex.domain.model.market

/**
 * 涨
 */
data class GainBean(
    val total: Int,                                 //涨的总数
    val areas: List<AreaBean>
)
