package com.obvator.poloniex.main.earn.subscribe

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * Suspends until the icon stream ends; collectLatest abandons unfinished handling when newer icons
 * arrive.
 */
internal suspend fun SpotEarnSubscribeVM.getCurrencyIcon() {
    publicMarketsManager.currencyIcons()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .asFlow()
        .catch(currencyIconCatch())
        .collectLatest(currencyIconCollect(this))
}
