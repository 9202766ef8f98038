/*
 * Holds one flexible product's rate settings as strings, together with its tiered redeem rates.
 */
package com.velrivex.poloniex.domain.model.spotearn

/**
 * Every field except the tier list is kept as an unparsed string.
 */
data class FlexiMaxRedeemRate(
    val productId: String,
    val subscribeCurrencyName: String,
    val subscribeScale: String,
    val interestScale: String,
    val startingQty: String,
    val rate: String,
    val redeemRate: List<FlexiMaxRedeemRateItem>
)
