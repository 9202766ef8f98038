package com.velrivex.poloniex.domain.model.market

/**
 * percent is held as a String, so parse it before comparing or calculating.
 */
data class ChangeBean(
    val id: Int,
    val symbol: String,
    val currency: String,
    val dateTime: Long,
    val type: Int, //价格类型：1 最新价格，2 标记价格，3 预估指数
    val typeName: String, //标记，最新，指数
    val percent: String, //比例
    val direction: Int, //方向 0向上 1向下
    val priceCurrency: String, //计价币种，只支持：USDT、BTC、ETH 三种
)
