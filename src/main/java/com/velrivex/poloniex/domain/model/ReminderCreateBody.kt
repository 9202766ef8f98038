package com.velrivex.poloniex.domain.model

/**
 * timeCompare and ruleId are the only optional fields and default to null.
 */
data class ReminderCreateBody(
    val type: Int,// 提醒类型
    val symbol: String,// 交易对/卡券
    val price: String,//价格/卡券面值
    val direction: Int,//价格变动方向
    val customType: Int, //自定义
    val limitTimeUnit: Int, //提醒频率
    val timeCompare: Int? = null,//周期交易-时间比较
    val ruleId: Int? = null//周期交易-提醒频率
)
