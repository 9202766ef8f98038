/*
 * Removes a trade-system favorite through tradeSystemRepository, reporting the outcome to the same
 * favoriteRemoved target that removeFavorite uses, with the same loading-dialog handling.
 */
package com.obvator.poloniex.main.search

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun GlobalSearchVM.removeTradeSystemFavorite(symbol: String) =
    tradeSystemRepository.removeFavorite(symbol)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { showLoadingDialog() }
        .asFlow()
        .catch {
            hideLoadingDialog()
            // Reports whether the favorite was removed
            favoriteRemoved.send(false)
            Timber.d(it.message)
        }
        .collect {
            hideLoadingDialog()
            // True is sent for each item the source emits, always after the dialog is hidden.
            favoriteRemoved.send(true)
        }
