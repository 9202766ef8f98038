/*
 * Holds one futures market row's display values, with price, volume and turnover fields updated in
 * place. convertToFiat yields a (success, rate) pair that updateTurnOverToFiat uses to rewrite
 * turnOverToFiatString, falling back to "--" when the flag is false.
 */
package com.obvator.poloniex.main.futures.market

import com.velrivex.poloniex.domain.utils.FormatUtils
import java.math.BigDecimal

data class FutureMarketBean(
    val isTitle: Boolean = false,
    val symbol: String,
    var price: BigDecimal? = null,
    var turnOver: BigDecimal? = null,
    var priceChange: BigDecimal? = null,
    var volume: BigDecimal? = null,
    var legalPrice: String = "--",
    val priceScale: Int,
    val amountScale: Int,
    val baseCurrency: String?,
    val quoteCurrency: String?,
    val settleUnit: String,
    val mode: String = "",
    var isPriceChangePositive: Boolean? = null,
    var isFavorite: Boolean = false,
    var sortForFavorite: Int = 0,
    var turnOverToFiatString: String = "--",
    val iconUrl: String? = ""
) {

    /**
     * Returns the quote-to-fiat rate for the turnover's fiat display; quotes whose USDT rate has not arrived are not converted
     */
    fun convertToFiat(usdtToFiatRate: Pair<Boolean, BigDecimal>, quoteUsdtMap: Map<String, BigDecimal>) =
        if (quoteCurrency == "USDT" || quoteCurrency == "USDC") {
            usdtToFiatRate
        } else {
            // For example, quote "BTC" with a BTC_USDT entry of 60000 and usdtToFiatRate (true, 7)
            // gives (true, 420000). A missing entry or a false flag gives (false, 0), and a null
            // quote looks up "null_USDT".
            val quoteUSDTRate = quoteUsdtMap["${quoteCurrency}_USDT"]
            if (quoteUSDTRate != null) {
                if (usdtToFiatRate.first) true to (usdtToFiatRate.second * quoteUSDTRate)
                else false to BigDecimal.ZERO
            } else false to BigDecimal.ZERO
        }

    fun updateTurnOverToFiat(turnOver: BigDecimal?, convertSuccess: Boolean, rate: BigDecimal, currency: String) {
        // The turnOver parameter, not the property, is used. The product is formatted as a Double,
        // so precision beyond a Double is lost.
        turnOverToFiatString = if (convertSuccess && turnOver != null) {
            FormatUtils.formatCurrencyCompact((turnOver * rate).toDouble(), currency)
        } else "--"
    }
}
