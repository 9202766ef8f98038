package com.velrivex.poloniex.domain.model

/**
 * 合约设置杠杆 入参
 */
data class FutureUpdatePosLevelBody(

    val symbol: String,
    val posSide: String,
    val mgnMode: String,
    val lever: String,

    )
