/*
 * Applies each ticker batch to the matching spotMarkets entries, then refreshes search state and
 * calls subscribeWsTicker.
 */
package com.obvator.poloniex.main.search

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber
import java.math.BigDecimal

internal suspend fun GlobalSearchVM.observeSpotTicket() {
  tradeSystemRepository.u1()
      .asFlow()
      .catch { e -> Timber.e(e.localizedMessage) }
      .collect {
        for (i in it) {
          // Tickers for symbols not in spotMarkets are skipped; empty strings become null rather
          // than zero.
          val bean = spotMarkets[i.symbol]
          bean?.let {
            it.price = if (i.close.isEmpty()) null else BigDecimal(i.close)
            it.percentChange = if (i.dailyChange.isEmpty()) null else i.dailyChange.toDouble()
            it.volume = if (i.amount.isEmpty()) null else BigDecimal(i.amount)
          }
        }
        updateSearchState(true)
        subscribeWsTicker()
      }
}
