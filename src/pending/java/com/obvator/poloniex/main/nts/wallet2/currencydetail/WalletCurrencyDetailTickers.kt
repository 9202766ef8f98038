/*
 * Builds the top-six market list for a currency: pairs quoted in currencyCode are merged with
 * their tickers by symbol, sorted by descending summed volume, and published to items and events.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import kotlinx.coroutines.launch

internal suspend fun WalletCurrencyDetailViewModel.combineTickers(
    pairs: List<SymbolInfo>,
    tickers: List<SymbolTicker>,
    currencyCode: String
) {
    val mappedPairs = pairs.map { it.toCurrencyPair() }
        .filter { it.quoteCurrency == currencyCode }
    currencies = mappedPairs

    // The subscribed flag keeps later calls from launching a second ticker job while it stays
    // true.
    if (currencies.isNotEmpty() && !subscribed) {
        subscribed = true
        viewModelScope.launch { getWsTicker() }
    }
    val result: MutableList<CurrencyPair> = currencies
        .map { pair ->
            val ticker = tickers.firstOrNull { it.symbol == pair.name }
            // Merge ticker data into the pair
            if (ticker != null) {
                // If merging throws or returns null, the unmerged pair is kept.
                try {
                    pair.updatedWithSymbolTicker(ticker)
                } catch (e: Exception) {
                    pair
                } ?: pair
            } else {
                pair
            }
        }
        .sortedWith(VolumeDescendingComparator())
        .take(6)
        .toMutableList()

    items = result
    events.value = result
}
