/*
 * Merges earn assets, exchange rates and tickers, handing each newest triple to onAssets.
 */
package com.obvator.poloniex.main.earn

import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

suspend fun SpotEarnProductVM.loadAssets() = Flowables.combineLatest(
    repository.observeSpotEarnAsset().toFlowable(BackpressureStrategy.LATEST),
    repository.observeExchangeRates(true),
    repository.observeSymbolTickers().toFlowable(BackpressureStrategy.LATEST)
)
    .onBackpressureLatest()
    .subscribeOn(Schedulers.io())
    .asFlow()
    .catch { logAssetsError(it) }
    .collectLatest { onAssets(it) }
