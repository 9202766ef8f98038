package com.velrivex.poloniex.domain.model.otc

/**
 * Price, fee and limits stay as strings, so no parsing or rounding happens here.
 */
data class OtcOrderQuote(
    val cryptoAssetId: Int,
    val cryptoAssetName: String,
    val feeRatio: String,
    val maxTradeLimit: String,
    val minTradeLimit: String,
    val price: String,
    val quoteAssetId: Int,
    val quoteAssetName: String,
    val token: String,
    val tradeCount: String,
    val tradeRules: String? = null
)
