/*
 * Turns a failure into a toast-error effect, showing an ApiException's errorMsg and otherwise the
 * message, with empty text when null.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect

internal suspend fun WeldaNiaStrategyViewModel.sendMinInvestAmountError(e: Throwable) {
    if (e is ApiException) {
        effectChannel.send(StrategyEffect.ToastError(e.errorMsg ?: ""))
    } else {
        effectChannel.send(StrategyEffect.ToastError(e.message ?: ""))
    }
}
