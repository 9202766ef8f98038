package com.obvator.poloniex.main.earn.subscribe

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * No catch here, so a customer stream failure is rethrown to the caller. Only present customers
 * are emitted.
 */
internal suspend fun SpotEarnSubscribeVM.getCustomer() {
    customerManager.observeCustomer()
        .onBackpressureLatest()
        .observeOn(Schedulers.io())
        .asFlow()
        .collectLatest {
            customer = it
        }
}
