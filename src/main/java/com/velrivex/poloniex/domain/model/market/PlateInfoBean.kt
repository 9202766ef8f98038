package com.velrivex.poloniex.domain.model.market

import java.math.BigDecimal

//板块信息
data class PlateInfoBean(
    //编号
    val plateId: String,
    //板块名称
    val plateName: String,
    //板块涨跌幅
    val plateUpDown: BigDecimal? = BigDecimal.ZERO,
    //24h总量
    var totalVol: String? = null,
    //24h总量涨跌百分比
    val totalVolUpDown: BigDecimal? = BigDecimal.ZERO,
    val upDown: BigDecimal? = BigDecimal.ZERO,
    val upCount: BigDecimal? = BigDecimal.ZERO,
    val downCount: BigDecimal? = BigDecimal.ZERO,
    val noChangeCount: BigDecimal = BigDecimal.ZERO,
    val intro: String? = null,
    //总市值
    var totalMarketCap:String?=null,
    //总市值涨跌百分比
    val totalMarketCapUpDown: BigDecimal? = BigDecimal.ZERO
)
