/*
 * Holds one symbol's ticker with prices and amounts as strings, some fields mutable for in-place
 * updates.
 */
package com.velrivex.poloniex.domain.model

data class SymbolTicker(
    val symbol: String = "", //交易对
    val startTime: Long = 0L, //开盘时间
    val open: String = "", //开盘价
    val low: String = "", //最低价
    val high: String = "", //最高价
    var close: String = "", //收盘价
    var quantity: String = "", //交易量
    val amount: String = "", //交易金额
    var dailyChange: String = "", //日成交变化
    val tradeCount: String = "", //交易次数
    val closeTime: Long = 0L, //收盘时间
    val markPrice:String? = null, //标记价格
    var zones:String = "", //交易区
){
    /**
     * Compares only six fields; open, low, high, times, tradeCount and zones are ignored.
     */
    fun contentTheSameAs(comparedTo: SymbolTicker): Boolean {
        // Values compare as exact strings, so "1.0" and "1.00" differ.
        return symbol == comparedTo.symbol && amount == comparedTo.amount && close == comparedTo.close && dailyChange == comparedTo.dailyChange &&
                quantity == comparedTo.quantity &&
                markPrice == comparedTo.markPrice
    }
}
