/*
 * Subscribes the detail view model to websocket tickers for all symbols and applies each new
 * ticker list to its wallet rows.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.cache.balance.CacheHelpers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun WalletCurrencyDetailViewModel.getWsTicker() {
  viewModelScope.launch {
    // Repeated equal lists are dropped, a newer list cancels an unfinished collect, and an error
    // is logged and ends the stream.
    CacheHelpers.io(webSocketRepository.observeTicker("all").distinctUntilChanged(), "subscribeOn(...)")
      .catch { throwable -> logWsSymbolTickerError(throwable) }
      .collectLatest { ticker -> collectWsTickers(ticker) }
  }
}
