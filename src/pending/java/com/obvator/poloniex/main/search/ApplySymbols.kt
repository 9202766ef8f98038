/*
 * Rebuilds spotMarkets from a symbol list, then launches ticker observation to fill in prices.
 */
package com.obvator.poloniex.main.search

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.search.bean.GlobalSearchMarketListBean
import kotlinx.coroutines.launch

internal suspend fun GlobalSearchVM.applySymbols(list: List<SymbolInfo>) {
  spotMarkets.clear()
  list.forEach {
    val symbol = it.symbol
    // Label example: base btc and quote usdt give BTC_USDT; a base absent from currencyMap gets an
    // empty full name.
    spotMarkets[symbol] =
      GlobalSearchMarketListBean(
          true,
          symbol,
          it.quoteCurrencyName,
          it.baseCurrencyName,
          "${it.baseCurrencyName}_${it.quoteCurrencyName}".toUpperCase(),
          it.tradeLimit.priceScale.toInt(),
          currencyMap[it.baseCurrencyName]?.fullName ?: "",
          it.crossMargin
      )
  }

  // Launched separately so this function returns without waiting on the ticker stream.
  viewModelScope.launch {
    observeSpotTicket()
  }
}
