package com.velrivex.poloniex.domain.model.state

/**
 * @param blockchain 区块链Ticker
 * @param currency 币种Ticker
 * @param currencyId 币种ID
 * @param depositReason 充值原因代码
 * @param depositRecoveryTime 预计充值恢复时间
 * @param depositChannelType 充值通道类型列表
 * @param withdrawalChannelType 提现通道类型列表
 * @param withdrawalReason 提现原因代码
 * @param withdrawalRecoveryTime 预计提现恢复时间
 * @param blockchainFullName 区块链全称
 * @param blockchainDisplayName 区块链展示名称
 */
data class CurrencyStateDetail(
    val blockchain: String,
    val currency: String,
    val currencyId: Int,
    val depositReason: Int,
    val depositRecoveryTime: Long,
    val depositChannelType: List<Int>,
    val withdrawalChannelType: List<Int>,
    val withdrawalReason: Int,
    val withdrawalRecoveryTime: Long = 0,
    val blockchainFullName: String,
    val blockchainDisplayName: String
)
