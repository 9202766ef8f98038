/*
 * Immutable order record whose data class provides value equality and copy.
 */
package com.velrivex.poloniex.domain.model.otc

/**
 * Amount, quantity and quote stay strings, and four fields may be null.
 */
data class OtcC2cOrder(
    val amount: String,
    val buyPayAccount: Int?,
    val cancelCountDown: Int,
    val cryptoAssetName: String,
    val gmtPay: Long?,
    val gmtResetCancel: Long?,
    val matchPayId : Int?,
    val orderStatus: Int,
    val payCode: String,
    val payTerm: Int,
    val quantity: String,
    val quote: String,
    val quoteAssetName: String,
    val waitCompletedCountDown: Int
)
