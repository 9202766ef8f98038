/*
 * Combines the account-status and ticker-list Rx streams and passes each pair of latest values
 * through the transform built by combineDataZipper(currencyCode). It suspends while collecting the
 * results.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.cache.balance.CacheHelpers
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Combine symbol info and 24h tickers for the given currency.
 */
internal suspend fun WalletCurrencyDetailViewModel.combineDataCoroutine(currencyCode: String) {
    // If an upstream fails before its first value, the failure is only logged, so combine never
    // reaches the zipper.
    combine(
        CacheHelpers.toFlow(tradeSystemRepository.observeAccountStatusDefault(), "subscribeOn(...)")
            .catch { getSymbolInfoListError(it) },
        CacheHelpers.toFlow(
            tradeSystemRepository.getTickerList()
                .toFlowable(BackpressureStrategy.LATEST),
            "subscribeOn(...)"
        )
            .catch { get24hTickerError(it) },
        combineDataZipper(currencyCode)
    ).collectLatest { combineDataCollector(it) }
}
