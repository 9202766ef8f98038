package com.obvator.poloniex.main.search

import timber.log.Timber

/**
 * Handles a failed add-favorite request: hides the loading dialog and reports the failure.
 */
internal suspend fun GlobalSearchVM.handleAddFavoriteError(throwable: Throwable) {
    hideLoadingDialog()
    // Suspends until a collector receives false from loadingChannel.
    loadingChannel.send(false)
    Timber.d(throwable.message)
}
