package com.velrivex.poloniex.domain.model

/**
 * 期货赠金下单请求参数。
 */
data class FutureCouponCreateOrderBody(
    val symbol: String,
    val leverage: String? = null,
    /**
     * 开单方向。
     */
    val side: String? = null,
    val remark: String? = null,
    val closeOrder: Boolean = false,
    /**
     * 订单类型，默认 market。
     */
    val type: String? = "market",
    /**
     * 持仓方向。
     */
    val posSide: String,
) {

}
