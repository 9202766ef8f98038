/*
 * Holds one period's big, medium and small order amounts, split into taker buys and taker sells,
 * plus inflow and total figures. The six buy/sell fields are mutable. The inflow and total fields
 * are fixed at construction and are not recomputed from them. isEmptyData reads only the buy/sell
 * fields.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * 特定周期归的大中小单统计信息
 */
data class TradeSummaryVo(
    val ts: Long = System.currentTimeMillis(), //utc时间，ms
    var bigBuy: BigDecimal = BigDecimal.ZERO, //主买大单
    var bigSell: BigDecimal = BigDecimal.ZERO, //主卖大单
    val bigInflow: BigDecimal = BigDecimal.ZERO, //大单流入
    var middleBuy: BigDecimal = BigDecimal.ZERO, //主买中单
    var middleSell: BigDecimal = BigDecimal.ZERO, //主卖中单
    val middleInflow: BigDecimal = BigDecimal.ZERO, //中单流入
    var smallBuy: BigDecimal = BigDecimal.ZERO, //主买小单
    var smallSell: BigDecimal = BigDecimal.ZERO, //主卖小单
    val smallInflow: BigDecimal = BigDecimal.ZERO, //小单流入
    val totalBuy: BigDecimal = BigDecimal.ZERO, //主买总额
    val totalSell: BigDecimal = BigDecimal.ZERO, //主卖总额
    val totalInflow: BigDecimal = BigDecimal.ZERO //总流入
){
    /**
     * 是否是空数据,大中小主买主卖都为0
     */
    fun isEmptyData():Boolean{
        // compareTo is used rather than equals because BigDecimal.equals also compares scale:
        // BigDecimal("0.00").equals(ZERO) is false, yet compareTo returns 0. Nonzero inflow or
        // totals do not stop a result of true.
        return bigBuy.compareTo(BigDecimal.ZERO)==0 && bigSell.compareTo(BigDecimal.ZERO)==0
                && middleBuy.compareTo(BigDecimal.ZERO)==0 && middleSell.compareTo(BigDecimal.ZERO)==0
                && smallBuy.compareTo(BigDecimal.ZERO)==0 && smallSell.compareTo(BigDecimal.ZERO)==0
    }
}
