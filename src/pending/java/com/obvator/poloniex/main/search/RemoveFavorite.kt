/*
 * Removes a favorite symbol through futureRepository, showing a loading dialog while the call runs
 * and sending its outcome to favoriteRemoved.
 */
package com.obvator.poloniex.main.search

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun GlobalSearchVM.removeFavorite(symbol: String) =
    futureRepository.deleteFavorite(symbol)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { showLoadingDialog() }
        .asFlow()
        .catch {
            // Catching consumes the error, so the caller returns normally once false is sent and
            // the message is logged.
            hideLoadingDialog()
            // Reports whether the favorite was removed
            favoriteRemoved.send(false)
            Timber.d(it.message)
        }
        .collect {
            hideLoadingDialog()
            favoriteRemoved.send(true)
        }
