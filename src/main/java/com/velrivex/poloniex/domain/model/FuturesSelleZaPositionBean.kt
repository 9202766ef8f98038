/*
 * Holds one futures position record, with prices, amounts and rates as strings and times as longs.
 * The var fields for latest price, icon, KuMex info, chart visibility and candles can be filled in
 * after the record is built.
 */
package com.velrivex.poloniex.domain.model

/**
 * Data class equality and hashing cover every constructor field, including the mutable ones.
 */
data class FuturesSelleZaPositionBean(
    val id: Long,
    val symbol: String, // 合约
    val side: String, // 仓位方向
    val leverageRatio: Int, // 杠杆倍数
    val highestProfit: String, // 最高收益
    val positionAmount: String, // 仓位数量
    val openPrice: String, // 开仓均价
    val positionMargin: String, // 当前保证金
    val marginRate: String, // 保证金比例
    val estimateParityPrice: String, // 预估平仓价
    var positionFinishTime: Long, // 平仓时间
    val positionProfit: String,
    val profitRate: String, // 收益率
    val parityPrice: String, // 平仓价格
    val parityTime: Long, // 平仓时间
    val positionStatus: Int, // 仓位状态
    val operationType: Int,
    val positionEffectiveDay: Int,
    val stockFlag: Int,
    val createTime: Long, // 开仓时间
    var latestPrice: String?,
    var iconUrl: String,
    var kuMexInfo: KuMexInfo? = null,
    var showChart: Boolean = false,
    var candleSticks: List<CandleStickData>? = null
)
