package com.obvator.poloniex.main.nts

import com.velrivex.poloniex.domain.model.SymbolTicker

/** What findPricePair gives when no ticker of the pair is in the list. */
val EMPTY_MARKET_PAIR: Pair<String, String> = Pair("", "")

/**
 * The ticker of the pair base_quote in this list, as its symbol and last (close) price. Items that
 * are not tickers are skipped; with no match the result is EMPTY_MARKET_PAIR.
 */
fun List<*>.findPricePair(base: String, quote: String): Pair<String, String> {
    val symbol = "${base}_$quote"
    val ticker = filterIsInstance<SymbolTicker>().firstOrNull { it.symbol.equals(symbol, ignoreCase = true) }
        ?: return EMPTY_MARKET_PAIR
    return Pair(ticker.symbol, ticker.close)
}
