/*
 * Holds one spot earn subscription record as a plain data class, so equality, copy and toString
 * come from its fields.
 */
package com.velrivex.poloniex.domain.model.spotearn

/**
 * All 21 properties are String? with no defaults, so every one must be passed, any may be null,
 * and callers must parse numbers, times and flags themselves.
 */
data class SpotEarnSubscribeSuccess (
    val autoSubscribeEnable: String?,
    val createTime: String?,
    val currencyName: String?,
    val durationDay: String?,
    val id: String?,
    val interest: String?,
    val interestCurrencyName: String?,
    val interestEndTime: String?,
    val interestPerDay: String?,
    val interestStartTime: String?,
    val penaltyInterestQuantity: String?,
    val productId: String?,
    val productName: String?,
    val productType: String?,
    val quantity: String?,
    val quantityRedeemed: String?,
    val quantityRedeeming: String?,
    val rate: String?,
    val redeemAdvanceEnable: String?,
    val redeemTime: String?,
    val state: String?
)
