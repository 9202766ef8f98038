package com.velrivex.poloniex.domain.model

/**
 * 手续费等级
 */
data class FeeRate(
    val level: Int,
    val levelCode: String,
    val volumeSpot: String,
    val volumeFuture: String,
    val trxPosition: String,
    val assetVolume: String,
    val spotMakerFee: String,
    val spotTakerFee: String,
    val futureMakerFee: String,
    val futureTakerFee: String,
    val trxMakerFee: String,
    val trxTakerFee: String
)
