package com.obvator.poloniex.main.earn.subscribe

import com.jallelor.sdk.a_2
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

suspend fun SpotEarnSubscribeVM.getSpotEarnProduct() {
    a_2.q(
        tradeSystemRepository.getSystemTime()
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io()),
        "observeOn(...)"
    ).catch {
        logSpotEarnProductError(it)
    }.collectLatest {
        handleSpotEarnProducts(it)
    }
}
