package com.obvator.poloniex.main.futures.trial.viewmodel

import com.velrivex.poloniex.domain.future.PositionModeResult
import kotlinx.coroutines.flow.update

internal suspend fun FutureCouponPlaceOrderViewModel.positionSideModeHandler(result: PositionModeResult) {
    // Only a Success result updates isOneWay; other results keep the current mode.
    when (result) {
        is PositionModeResult.Success -> {
            mutableState.update { it.copy(isOneWay = result.isOneway) }
        }

        else -> Unit
    }
}
