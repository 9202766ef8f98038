package com.velrivex.poloniex.domain.model.state

/**
 * @param currencyId 币种ID
 * @param currency 币种Ticker
 * @param blockchain 区块链Ticker
 * @param withdrawalEnable 是否允许提现
 * @param depositEnable 是否允许充值
 */
data class StateBlockchains(
    val currencyId: Int,
    val currency: String,
    val blockchain: String,
    val withdrawalEnable: Int,
    val depositEnable: Int,
    val blockchainFullName: String,
    val blockchainDisplayName: String
)
