/*
 * Keeps the state's newCurrency set to the USDT entry from the currency manager's stream, which is
 * turned into a flow that keeps only the latest list under backpressure.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.cache.balance.CacheHelpers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

private suspend fun WalletFutureNewViewModel.loadUsdtCurrency() {
    CacheHelpers.toFlow(newCurrencyManager.currencyFlowable.onBackpressureLatest(), "subscribeOn(...)")
        .catch { Timber.d(it.toString()) }
        .collectLatest { currencies ->
            val usdt =
                currencies.firstOrNull { currency -> currency.currency == "USDT" }
            // Without a USDT entry this stores null; an upstream error is logged and ends
            // collection.
            mutableState.update { it.copy(newCurrency = usdt) }
        }
}
