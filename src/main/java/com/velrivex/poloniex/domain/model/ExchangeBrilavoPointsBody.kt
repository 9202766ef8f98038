package com.velrivex.poloniex.domain.model

/**
 * 兑换质押积分字段
 */
data class ExchangeBrilavoPointsBody(
    val brilavoProjectId: String = "",
    val exchangeAmount: String
)
