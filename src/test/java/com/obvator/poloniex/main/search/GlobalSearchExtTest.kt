/*
 * Tests filterSymbolList on hand-built symbol items. A "BTC" query keeps pairs with BTC as either
 * base or quote, so BTC_USDT and TRX_BTC are kept and ETH_USDT is dropped. The non-spot copy of
 * BTC_USDT appears only once in the result.
 */
package com.obvator.poloniex.main.search

import com.velrivex.poloniex.domain.model.globalsearch.GlobalSearchSymbolItem
import org.junit.Assert.assertEquals
import org.junit.Test

class GlobalSearchExtTest {

    /**
     * Builds an item whose symbol joins base and quote with "_" and whose display name joins them
     * with "/". For example, BTC and USDT give BTC_USDT and BTC/USDT.
     */
    private fun pair(base: String, quote: String, fullName: String, isSpot: Boolean = true) = GlobalSearchSymbolItem(
        isSpot = isSpot,
        symbol = "${base}_$quote",
        quoteCurrency = quote,
        baseCurrency = base,
        displayName = "$base/$quote",
        priceScale = 2,
        baseCurrencyFullName = fullName
    )

    @Test
    fun searchKeepsMatchingPairsOnceAndDropsTheRest() {
        val btcUsdt = pair("BTC", "USDT", "Bitcoin")
        val ethUsdt = pair("ETH", "USDT", "Ethereum")
        val trxBtc = pair("TRX", "BTC", "Tron")
        val btcUsdtAgain = pair("BTC", "USDT", "Bitcoin", isSpot = false)

        val result = filterSymbolList("BTC", listOf(btcUsdt, ethUsdt, trxBtc, btcUsdtAgain))

        assertEquals(setOf("BTC_USDT", "TRX_BTC"), result.map { it.symbol }.toSet())
        // Counting by displayName checks that the two BTC/USDT items, which differ only in isSpot,
        // give a single result.
        assertEquals(1, result.count { it.displayName == "BTC/USDT" })
    }
}
