package com.velrivex.poloniex.domain.model.spotearn

/**
 * explain：赎回完成
 */
data class SpotEarnRedeemSuccess(
    val createTime: String?,
    val currencyName: String?,
    val id: String?,
    val productId: String?,
    val productName: String?,
    val productType: String?,
    val quantity: String?,
    val redeemType: String?,
    val state: String?,
)
