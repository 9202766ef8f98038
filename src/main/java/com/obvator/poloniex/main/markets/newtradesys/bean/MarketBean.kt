/*
 * Holds one market row's display data, mostly as strings, with "--" as the default for price,
 * volume, change and fiat text. It recomputes the fiat value of a traded amount on request.
 */
package com.obvator.poloniex.main.markets.newtradesys.bean

import com.velrivex.poloniex.domain.utils.FormatUtils
import java.math.BigDecimal

data class MarketBean(
    @JvmField val tradableStartTime: String = "",
    @JvmField val symbol: String,
    @JvmField val baseCurrencyName: String,
    @JvmField val quoteCurrencyName: String,
    @JvmField var price: String = "--",
    @JvmField var quantity: String = "--",
    @JvmField var amount: String = "--",
    @JvmField var dailyChange: String = "--",
    @JvmField val zones: String = "",
    @JvmField val priceScale: String,
    @JvmField val quantityScale: String = "",
    @JvmField val amountScale: String,
    @JvmField var toFiat: String = "--",
    @JvmField var amountToFiat: Double = 0.0,
    @JvmField val mode: String,
    @JvmField val displayName: String,
    @JvmField var isPriceChangePositive: Boolean? = null,
    @JvmField var isFavorite: Boolean = false,
    @JvmField val maxLeverage: Int? = null,
    @JvmField var sortForFavorite: Int = 0,
    @JvmField var amountToFiatString: String = "--",
    @JvmField val iconUrl: String? = "",
    @JvmField val sort: Int? = null,
    @JvmField val symbolTags: String? = null
) {

    //计算折合法币
    fun updateAmountToFiat(isOpenHide: Boolean, rate: BigDecimal, amount: String, currency: String) {
        // Reads the amount parameter, not the amount field. Conversion runs only when isOpenHide
        // is true and the amount is not "--"; any other non-numeric string makes BigDecimal throw
        // NumberFormatException.
        if (isOpenHide && "--" != amount) {
            // Multiplies in BigDecimal and then narrows to Double, so amount "2.5" at rate 4 gives
            // 10.0, which is then formatted compactly in the given currency.
            amountToFiat = BigDecimal(amount).multiply(rate).toDouble()
            amountToFiatString = FormatUtils.formatCurrencyCompact(amountToFiat, currency)
        } else {
            // Clears both fields so a hidden or missing amount never leaves an earlier converted
            // value behind.
            amountToFiat = 0.0
            amountToFiatString = "--"
        }
    }

}
