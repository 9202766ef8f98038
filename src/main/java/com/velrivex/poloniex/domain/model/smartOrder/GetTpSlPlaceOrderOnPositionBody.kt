/*
 * Request body for TpSl orders on a position, where source, posSide and marginMode may be null but
 * symbol, bizType and type are required.
 */
package com.velrivex.poloniex.domain.model.smartOrder

data class GetTpSlPlaceOrderOnPositionBody(
    val symbol: String,                       // 交易标的
    val source: String?,                      // 下单渠道
    val posSide: Int?,                        // 持仓方向
    val marginMode: Int?,
    val bizType: Int,                         // 标的类型
    val type: Int,
)
