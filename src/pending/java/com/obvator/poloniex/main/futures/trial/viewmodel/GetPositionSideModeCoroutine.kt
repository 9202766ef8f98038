package com.obvator.poloniex.main.futures.trial.viewmodel

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun FutureCouponPlaceOrderViewModel.getPositionSideModeCoroutine() {
    // Only an actual change of position mode passes; repeated equal values are dropped.
    futureManager.streamPositionMode()
        .distinctUntilChanged()
        .observeOn(Schedulers.io())
        .asFlow()
        .collectLatest { positionSideModeHandler(it) }
}
