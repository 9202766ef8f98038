/*
 * Holds one snapshot of the market board: the index value, total market cap, 24h volume and
 * bitcoin market share, each with a change rate and a series for its chart, plus the rise/fall
 * spread of trading pairs.
 */
package com.velrivex.poloniex.domain.model.market

import java.math.BigDecimal

/**
 * Data-class equality compares each BigDecimal with its scale, so 1.0 and 1.00 differ.
 */
data class MarketBoardBean(
    val indexValue: BigDecimal,                                   //指数当前值
    val totalMarketCap: BigDecimal,                               // 今天24H更新的总市值
    val totalMarketCapUpDown: BigDecimal,                         //总市值更新涨跌幅
    val totalMarketCapKlineList: List<BigDecimal>,                        //总市值24H图
    val total24Vol: BigDecimal,                                   //当然24交易更新
    val total24VolUpDown: BigDecimal,                             //当然24交易更新涨跌幅
    val total24VolKlineList: List<BigDecimal>,                            //24H交易量绘图
    val btcMarketRate: BigDecimal,                                //当前比特币市占率
    val btcMarketRateUpDown: BigDecimal,                            //当前比特币市占率涨跌幅
    val btcMarketRateKlineList: List<BigDecimal>,                         //比特币市占率绘图
    val total24GainAndLossDistribution: GainAndLossBean              //交易对涨跌分布
)
