package com.velrivex.poloniex.domain.model

/**
 * 描述精简的提充数据
 * */
data class DepositRecordBean(
    val depositRequestId: String,
    val depositId: String,
    val currency: String,
    val address: String,
    val parentCurrency: String,
    val amount: String,
    val confirmations: String, // 确认次数
    val createTime: Long,
    val status: String,
    val txId: String, // 区块链交易ID
    val paymentId: String?,
    val fiatAccountId: String?,
    val scope: String?,
    val netWork:String,
    val memo: String?,
    val explorer:String,
    val progress:String,
    val flowVersion:String,
    val type: Int,
)
