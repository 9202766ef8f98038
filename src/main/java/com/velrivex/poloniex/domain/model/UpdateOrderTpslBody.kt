package com.velrivex.poloniex.domain.model

/**
 * 止盈止损参数
 * @param ordId 	订单id
 * @param tpTrgPx 	止盈触发价
 * @param slTrgPx 	止损触发价
 * @param tpPx 	止盈委托价
 * @param slPx 	止损委托价
 *@param slTrgPxType 	止损触发价格类型
 *@param tpTrgPxType 	止盈触发价格类型
 */
data class UpdateOrderTpslBody(
    val ordId: String,
    val tpTrgPx: String? = null,
    val slTrgPx: String? = null,
    val tpPx: String? = null,
    val slPx: String? = null,
    val slTrgPxType: String? = null,
    val tpTrgPxType: String? = null
)
