package com.velrivex.poloniex.domain.model.market

/**
 * 跌
 */
data class LossBean(
    val total: Int,                                 //跌的总数
    val areas: List<AreaBean>
)
