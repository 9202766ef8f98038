package com.obvator.poloniex.main.earn.subscribe

import com.obvator.poloniex.main.earn.EarnLambda

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * No catch here, so a customerUpdates failure is rethrown to the caller.
 */
internal suspend fun SpotEarnSubscribeVM.getCustomer() {
    customerManager.customerUpdates()
        .filter(EarnLambda(27)::invoke)
        .onBackpressureLatest()
        .observeOn(Schedulers.io())
        .asFlow()
        .collectLatest {
            customer = it.get()
        }
}
