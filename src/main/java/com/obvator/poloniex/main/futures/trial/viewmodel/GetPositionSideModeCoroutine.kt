/*
 * Mirrors the futures position mode stream into the view model state's isOneWay flag, skipping
 * repeated results.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import com.velrivex.poloniex.domain.future.PositionModeResult
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow

internal suspend fun FutureCouponPlaceOrderViewModel.getPositionSideModeCoroutine() {
    // The call suspends while the stream runs, and collectLatest cancels an unfinished handler
    // when a newer mode arrives.
    futureManager.streamPositionMode()
        .distinctUntilChanged()
        .observeOn(Schedulers.io())
        .asFlow()
        .collectLatest { positionSideModeHandler(it) }
}

internal suspend fun FutureCouponPlaceOrderViewModel.positionSideModeHandler(result: PositionModeResult) {
    // Only a Success result writes state; any other result leaves the last isOneWay in place.
    when (result) {
        is PositionModeResult.Success -> {
            mutableState.update { it.copy(isOneWay = result.isOneway) }
        }

        else -> Unit
    }
}
