package com.obvator.poloniex.main.earn

import timber.log.Timber

internal suspend fun SpotEarnProductVM.onProductListError(throwable: Throwable) {
    Timber.i(throwable)
    // The list is emptied and stateChannel still signalled on failure.
    updateState { it.copy(productList = emptyList()) }
    stateChannel.send(Unit)
}
