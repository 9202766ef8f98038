/*
 * Holds an exchange target's symbol, its optional token amount, an integer state code and an icon
 * URL that can be set after construction.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoExchangeTargetDetail(
    val exchangeSymbol: String,
    val exchangeTokenAmount: String?,
    val executeState: Int,
    var exchangeSymbolIconUrl: String? = null
)
