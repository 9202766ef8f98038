/*
 * Stores the latest ticker list in the view model's rates.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.SymbolTicker

fun MarketDiscoveryViewModel.applySymbolTickers(ticker: List<SymbolTicker>) {
    rates = ticker
}
