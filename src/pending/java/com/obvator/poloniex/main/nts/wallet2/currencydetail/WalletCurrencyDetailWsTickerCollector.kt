/*
 * For each ticker, replaces the first wallet item named like its symbol, skipping unmatched
 * tickers, then publishes the whole list once.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.SymbolTicker

internal fun WalletCurrencyDetailViewModel.collectWsTickers(tickers: List<SymbolTicker>) {
  for (ticker in tickers) {
    allWalletItems.indexOfFirst { it.name == ticker.symbol }.takeIf { it >= 0 }?.let { index ->
      val item = this.allWalletItems[index]
      this.allWalletItems[index] = item.updatedWithSymbolTicker(ticker)
    }
  }
  walletItems.value = this.allWalletItems
}
