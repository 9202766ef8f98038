/*
 * Carries a trade quote with price, limits and fee ratio kept as strings, plus order details that
 * default to empty, zero or null.
 */
package com.velrivex.poloniex.domain.model.otc

import java.math.BigDecimal

/**
 * Only fee is a var, so it can be set after the quote is built; fee and payAmount use BigDecimal.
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
    val tradeRules: String? = null,
    val remainTime: Long = 0,
    val payName: String = "",
    val receiveAccountName: String = "",
    val payAssetName: String = "",
    var fee: BigDecimal? = null,
    val payAmount: BigDecimal? = null,
    val orderId: String? = null
)
