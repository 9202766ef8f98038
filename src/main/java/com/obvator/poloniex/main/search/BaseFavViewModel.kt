/*
 * Wraps GlobalSearchManager's favourite add and remove flows for subclass view models. Errors are
 * handed to an optional two-string callback as a code and a message rather than thrown to the
 * collector.
 */
package com.obvator.poloniex.main.search

import android.app.Application
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

abstract class BaseFavViewModel<S>(
    application: Application,
    protected val searchManager: GlobalSearchManager,
) : BaseViewModel<S>(application) {

    suspend fun addFavorite(
        symbol: String,
        isSpot: Boolean,
        onError: ((String, String) -> Unit)?,
    ): Flow<Any> = searchManager.addFavoriteSymbol(symbol, isSpot)
        .catch {
            if (onError != null) {
                if (it is ApiException) {
                    onError(it.errorCode, it.errorMsg ?: "")
                } else {
                    // Errors that are not ApiException get the code "-1", and a missing message
                    // becomes an empty string.
                    onError("-1", it.localizedMessage ?: "")
                }
            }
        }

    suspend fun removeFavorite(
        symbol: String,
        isSpot: Boolean,
        onError: ((String, String) -> Unit)?,
    ): Flow<Any> = searchManager.removeFavoriteSymbol(symbol, isSpot)
        .catch {
            if (onError != null) {
                if (it is ApiException) {
                    onError(it.errorCode, it.errorMsg ?: "")
                } else {
                    onError("-1", it.localizedMessage ?: "")
                }
            }
        }
}
