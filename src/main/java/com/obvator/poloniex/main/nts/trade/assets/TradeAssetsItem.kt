/*
 * Holds one row of the trade assets list: a coin's display data, its balance with an optional fiat
 * value, and flags that decide what the row shows.
 */
package com.obvator.poloniex.main.nts.trade.assets

import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import java.math.BigDecimal

data class TradeAssetsItem(
    // currency
    val icon: String?,
    val coin: String,
    val name: String?,
    // balance
    val amount: BigDecimal,
    val fiat: BigDecimal?,
    val preferCurrency: String,
    val showDebt: Boolean,
    val showMargin: Boolean,
    val isSpotEarn: Boolean = false,
    val asset: SpotCurrencyAsset?
) {
    val preferBtc = preferCurrency == "BTC"
}
