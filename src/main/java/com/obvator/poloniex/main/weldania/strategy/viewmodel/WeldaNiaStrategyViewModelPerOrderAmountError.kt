/*
 * Hides the loading dialog and sends the error text to the view as a toast effect.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect

internal suspend fun WeldaNiaStrategyViewModel.perOrderAmountError(e: Throwable) {
    hideLoadingDialog()
    // ApiException carries its text in errorMsg, and a null text toasts an empty string.
    if (e is ApiException) {
        effectChannel.send(StrategyEffect.ToastError(e.errorMsg ?: ""))
    } else {
        effectChannel.send(StrategyEffect.ToastError(e.message ?: ""))
    }
}
