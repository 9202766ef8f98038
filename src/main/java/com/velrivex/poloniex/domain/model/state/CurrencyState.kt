package com.velrivex.poloniex.domain.model.state

/**
 * 币种状态
 *
 * @property currency Ticker 例如USDT
 * @property currencyId 币种ID
 * @property tradeEnable 是否允许交易
 * @property withdrawalEnable 是否允许提现
 * @property depositEnable 是否允许充值
 * @property fullName 币种全称，例如 Tether
 * @property blockchains 链状态信息
 */
data class CurrencyState(
    val currency: String,
    val currencyId: Int,
    val tradeEnable: Int,
    val withdrawalEnable: Int,
    val depositEnable: Int,
    val fullName: String,
    val blockchains: List<StateBlockchains>
)
