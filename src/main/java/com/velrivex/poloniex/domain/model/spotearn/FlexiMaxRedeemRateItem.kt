/*
 * One redeem-rate tier, whose rate is tied to a minDays to maxDays span.
 */
package com.velrivex.poloniex.domain.model.spotearn

data class FlexiMaxRedeemRateItem(
    val tier: String,
    val minDays: Int,
    val maxDays: Int,
    val rate: String
)
