/*
 * Holds one market's ticker figures and converts them to and from CurrencyPair. fromCurrencyPair
 * copies the shared fields and drops the pair's currency names, display name, frozen flag and
 * innov. toCurrencyPair derives the currencies and display name again from name alone. A round
 * trip therefore keeps prices, volumes, name and postOnly.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class Ticker(
    val currencyPairID: Int,
    val last: BigDecimal,
    val lowestAsk: BigDecimal,
    val highestBid: BigDecimal,
    val percentChange: BigDecimal,
    val baseVolume: BigDecimal,
    val quoteVolume: BigDecimal,
    val high24hr: BigDecimal,
    val low24hr: BigDecimal,
    val name: String = "",
    val postOnly: Boolean = false
) {
    companion object {
        /**
         * Copies each field one for one, and the pair's id becomes currencyPairID.
         */
        fun fromCurrencyPair(currencyPair: CurrencyPair): Ticker = Ticker(
            currencyPairID = currencyPair.id,
            last = currencyPair.last,
            lowestAsk = currencyPair.lowestAsk,
            highestBid = currencyPair.highestBid,
            percentChange = currencyPair.percentChange,
            baseVolume = currencyPair.baseVolume,
            quoteVolume = currencyPair.quoteVolume,
            high24hr = currencyPair.high24hr,
            low24hr = currencyPair.low24hr,
            name = currencyPair.name,
            postOnly = currencyPair.postOnly
        )

        /**
         * Rebuilds a pair from the ticker alone. Fields the ticker lacks are fixed, so frozen is
         * always false and innov always null.
         */
        fun toCurrencyPair(ticker: Ticker): CurrencyPair {
            // Splits on underscores and uses only the first and last pieces, so "A_B_C" gives base
            // "A" and quote "C", and a name with no underscore gives the same text for both.
            val nameNodes = ticker.name.split("_")
            val baseCurrency = nameNodes.first()
            val quoteCurrency = nameNodes.last()

            // displayName reverses the order: "BTC_ETH" gives base "BTC", quote "ETH" and
            // "ETH/BTC".
            return CurrencyPair(
                id = ticker.currencyPairID,
                name = ticker.name,
                baseCurrency = baseCurrency,
                quoteCurrency = quoteCurrency,
                displayName = listOf(quoteCurrency, baseCurrency).joinToString("/"),
                isFrozen = false,
                baseVolume = ticker.baseVolume,
                high24hr = ticker.high24hr,
                highestBid = ticker.highestBid,
                last = ticker.last,
                low24hr = ticker.low24hr,
                lowestAsk = ticker.lowestAsk,
                percentChange = ticker.percentChange,
                quoteVolume = ticker.quoteVolume,
                innov = null,
                postOnly = ticker.postOnly
            )
        }
    }

}
