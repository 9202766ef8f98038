/*
 * Follows the mark price stream for the symbol selected at start, observed on the IO scheduler,
 * and only logs errors. Each emission's first item is used only when its symbol still matches the
 * current selection.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

private suspend fun FutureCouponPlaceOrderViewModel.observeWsSymbolOriginalDepth() {
    val symbol = currentSymbolItem?.kuMexInfo?.symbol ?: ""
    futureWsRepository.observeMarkPrice(symbol)
        .observeOn(Schedulers.io())
        .asFlow()
        .catch { Timber.Forest.d(it.localizedMessage) }
        .collectLatest {
            // An empty emission is ignored.
            it.firstOrNull()?.let { item ->
                // Compare against the symbol selected at the time the depth arrives
                if (item.s == (currentSymbolItem?.kuMexInfo?.symbol ?: "")) {
                    // Any null step (no bids, no key "1", or a null first entry) leaves the price
                    // null.
                    val bestBid = item.bids
                        ?.get("1")
                        ?.get(0)
                        ?.toString()
                        ?.toBigDecimal()

                    val bestAsk = item.asks
                        ?.get("1")
                        ?.get(0)
                        ?.toString()
                        ?.toBigDecimal()
                }
            }
        }
}
