/*
 * Holds one copy-trade order request as strings. symbol and type must always be passed, though
 * either may be null. fromReduce defaults to "true" and channel to "AND_TDR".
 */
package com.velrivex.poloniex.domain.model

data class CopeTradeOrderCreateBody(
    /**
     * 交易对，如 BTCUSDT
     */
    val symbol: String?,
    /**
     * 类型:LIMIT=限价,MARKET=市价
     */
    val type: String?,
    /**
     * 方向:BUY=买入,SELL=卖出
     */
    val side: String? = null,
    /**
     * POST 平仓特有字段，平仓时以仓位方向为准 [BUY/SELL]
     */
    val closeOrder: String? = null,
    val fromReduce: String = "true",
    val closeOnly: String? = null,
    /**
     * 委托数量或金额
     */
    val size: String? = null,
    /**
     * 限价委托才需要填写
     */
    val price: String? = null,
    /**
     * 默认值 AND_TDR
     */
    val channel: String = "AND_TDR"

)
