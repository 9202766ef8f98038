package com.velrivex.poloniex.domain.model.smartOrder

/**
 * Size and all prices are Strings, so this class does no numeric rounding. Nullable fields,
 * including timeInForce and the take-profit and stop-loss groups, may be left null.
 */
data class TriggerOrdersBody(
    //合约名
    val symbol: String,
    //订单来源
    val source: String,
    //订单方向
    val side: String,
    //订单大小
    val size: String,
    //持仓方向
    val posSide: String,
    //保证金模式
    val mgnMode: String,
    //订单有效期类型
    val timeInForce: String?,
    //触发方向
    val triggerCondition: String,
    //触发类型
    val triggerType: String,
    //触发价格
    val triggerPrice: String,
    //委托价格
    val orderPrice: String,
    //触发价格类型
    val trgPxType: String,
    //是否只减仓
    val reduceOnly: Boolean?,
    //订单类型
    val bizType: String,
    val postOnly: Boolean?,
    //是否关联止盈
    val hasTp: Boolean?,
    //止盈触发价
    val tpTrgPx: String?,
    //止盈委托价
    val tpPx: String?,
    //止盈触发价类型
    val tpTrgPxType: String?,
    //是否关联止损
    val hasSl: Boolean?,
    //止损触发价
    val slTrgPx: String?,
    //止损委托价
    val slPx: String?,
    //止损触发价类型
    val slTrgPxType: String?,
)
