/*
 * Helpers for the market screens: overloads that build a MarketDetailContainerController, a
 * renamer for perpetual symbols, and two lookups that scan a collection of ExchangeRate for the
 * rates they need. Each lookup returns a Boolean/BigDecimal pair. The flag is true only when every
 * needed rate was found. When it is false, the shared defaultResult is returned and the amount is
 * zero.
 */
package com.obvator.poloniex.main.nts

import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerController
import java.math.BigDecimal

fun createSymbolController(
    symbolName: String,
    tab: String? = null,
    subTab: String? = null
): MarketDetailContainerController {
    // Passes true as the second constructor argument and leaves the third one, which the other
    // overload fills from isCountryMap, at its default.
    return MarketDetailContainerController(symbolName, true, tab = tab, subTab = subTab)
}

fun createPairController(pair: CurrencyPair): MarketDetailContainerController {
    return MarketDetailContainerController(pair.name, true, tab = null, subTab = null)
}

fun createSymbolController(
    symbolName: String,
    isOpenTradeOpinion: Boolean = true,
    isCountryMap: Boolean = false,
    tab: String? = null,
    subTab: String? = null
): MarketDetailContainerController {
    return MarketDetailContainerController(
        symbolName,
        tradeOpinionEnable = isOpenTradeOpinion,
        isCountryMap,
        tab,
        subTab
    )
}

/**
 * Turns a name like "BTCUSDTPERP" into "BTC_USDT_PERP"; other names are returned unchanged.
 */
fun String.toPerpetualSymbol(): String {
    var sourceName = this
    if (sourceName.isNotEmpty()) {
        // indexOf finds the first "USDT", so the name is cut there even if "USDT" also occurs
        // before the suffix.
        if (sourceName.contains("USDTPERP")) {
            sourceName =
                sourceName.substring(
                    0,
                    sourceName.indexOf("USDT")
                ) + "_USDT_PERP"
        }
    }
    return sourceName
}

/**
 * A single shared "not found" value, meaning false with zero; callers must check the flag rather
 * than treat zero as a price.
 */
val defaultResult = false to BigDecimal.ZERO

/**
 * Price of [baseCurrency] in [fiatCurrency], derived from the base/USDT, USDT/USD and USD/fiat rates.
 */
fun Collection<ExchangeRate>.findUsdtPrice(
    fiatCurrency: String,
    baseCurrency: String?
): Pair<Boolean, BigDecimal> {
    if (isEmpty()) return defaultResult
    if (baseCurrency.isNullOrEmpty()) return defaultResult

    var usdRate: BigDecimal? = null
    var usdtRate: BigDecimal? = null
    var fiatRate: BigDecimal? = null
    val usdPair = "USD_$fiatCurrency"
    val usdtCurrencyPair = "${baseCurrency}_USDT"
    val usdtUsdPair = "USDT_USD"
    // Every entry is checked against all three keys; if a pair occurs more than once, the last one
    // wins.
    forEach { rate ->
        if (rate.pair == usdPair) {
            fiatRate = BigDecimal(rate.rate)
        }
        if (rate.pair == usdtCurrencyPair) {
            usdtRate = BigDecimal(rate.rate)
        }
        if (rate.pair == usdtUsdPair) {
            usdRate = BigDecimal(rate.rate)
        }
    }
    // These overrides run after the scan, so they replace any listed rate. USDT_USD is never
    // defaulted and must always be present.
    if (baseCurrency == "USDT") {
        usdtRate = BigDecimal.ONE
    }
    if (fiatCurrency == "USD") {
        fiatRate = BigDecimal.ONE
    }
    // Example with base BTC and fiat EUR: BTC_USDT 60000 × USD_EUR 0.9 × USDT_USD 1.0 gives (true,
    // 54000).
    return if (usdtRate == null || fiatRate == null || usdRate == null) {
        defaultResult
    } else {
        true to usdtRate!!.multiply(fiatRate).multiply(usdRate)
    }
}

/**
 * Price of one USDT in [fiatCurrency]. With USD_EUR 0.9 and USDT_USD 1.001 it gives (true,
 * 0.9009). An empty collection leaves both rates null and yields defaultResult.
 */
fun Collection<ExchangeRate>.findUsdPrice(
    fiatCurrency: String
): Pair<Boolean, BigDecimal> {

    var usdRate: BigDecimal? = null
    var baseRate: BigDecimal? = null
    val usdPair = "USD_$fiatCurrency"
    val baseUsdtPair = "USDT_USD"
    forEach { rate ->
        if (rate.pair == usdPair) {
            baseRate = BigDecimal(rate.rate)
        }
        if (rate.pair == baseUsdtPair) {
            usdRate = BigDecimal(rate.rate)
        }
    }
    if (fiatCurrency == "USD") {
        baseRate = BigDecimal.ONE
    }
    return if (baseRate == null || usdRate == null) {
        defaultResult
    } else {
        true to baseRate!!.multiply(usdRate)
    }
}
