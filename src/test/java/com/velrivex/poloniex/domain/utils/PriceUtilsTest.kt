/*
 * Checks PriceUtils.getUsdPrice against four tickers. It compares with compareTo, so differences
 * in BigDecimal scale do not count.
 */
package com.velrivex.poloniex.domain.utils

import com.velrivex.poloniex.domain.model.SymbolTicker
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceUtilsTest {

    private val tickers = listOf(
        SymbolTicker(symbol = "X_BTC", close = "0.5"),
        SymbolTicker(symbol = "BTC_USDTX", close = "1"),
        SymbolTicker(symbol = "BTC_USDT", close = "60000"),
        SymbolTicker(symbol = "USDC_USDT", close = "0.99"),
    )

    @Test
    fun usdPriceGoesThroughTheUsdtPair() {
        // X has no USDT pair, so its BTC price of 0.5 times BTC_USDT's 60000 gives 30000. BTC
        // gives 60000 rather than 1, so BTC_USDTX is not taken for BTC_USDT.
        assertEquals(0, BigDecimal("30000").compareTo(PriceUtils.getUsdPrice("X", tickers)))
        assertEquals(0, BigDecimal("60000").compareTo(PriceUtils.getUsdPrice("BTC", tickers)))
    }

    @Test
    fun usdtPairBeatsStablecoinAndUnknownCoinIsZero() {
        assertEquals(0, BigDecimal("0.99").compareTo(PriceUtils.getUsdPrice("USDC", tickers)))
        // USDT itself prices at 1, and a coin with no pair at all prices at 0.
        assertEquals(0, BigDecimal.ONE.compareTo(PriceUtils.getUsdPrice("USDT", tickers)))
        assertEquals(0, BigDecimal.ZERO.compareTo(PriceUtils.getUsdPrice("DOGE", tickers)))
    }
}
