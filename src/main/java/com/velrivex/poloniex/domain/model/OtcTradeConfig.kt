/*
 * Holds one crypto asset config together with a list of quote asset configs.
 */
package com.velrivex.poloniex.domain.model

data class OtcTradeConfig(
    val cryptoAsset: OtcTradeConfigCurrency,
    val quoteAsset: List<OtcTradeConfigCurrency>
)
