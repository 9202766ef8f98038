package com.obvator.poloniex.main.earn

import timber.log.Timber

internal suspend fun SpotEarnProductVM.onProductListError(throwable: Throwable) {
    Timber.i(throwable)
    // The list is emptied and the failure message is still sent on stateChannel.
    updateState { it.copy(productList = emptyList()) }
    stateChannel.send(null to throwable.message)
}
