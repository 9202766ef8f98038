/*
 * Holds one shared withdrawal record; amounts and fee are strings, times are Long values, and
 * completedTime, predictedTime, explorer and iconUrl may be null.
 */
package com.velrivex.poloniex.domain.model

/**
 * iconUrl is the only var, so it can be set after construction.
 */
data class ShareWithdrawalInfoBean(
    val shareId: String,
    val shareToken: String,
    val expiredAt: Long,
    val currency: String,
    val fullName: String,
    val chain: String,
    val type: Int,
    val amount: String,
    val arrivalAmount: String,
    val fee: String,
    val status: String,
    val createTime: Long,
    val completedTime: Long?,
    val toAddress: String,
    val memo: String,
    val txHash: String,
    val withdrawalTime: Long,
    val predictedTime: Long?,
    val explorer: String?,
    var iconUrl: String?,
)
