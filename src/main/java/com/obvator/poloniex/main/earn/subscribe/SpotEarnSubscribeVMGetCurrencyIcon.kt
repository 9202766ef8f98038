package com.obvator.poloniex.main.earn.subscribe

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.reactive.asFlow

/**
 * Starts collecting the icon stream in viewModelScope; collectLatest abandons unfinished handling
 * when newer icons arrive.
 */
internal fun SpotEarnSubscribeVM.getCurrencyIcon() {
    getCurrencyIcon(
        publicMarketsManager.getTickersIcons()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .asFlow()
    )
}
