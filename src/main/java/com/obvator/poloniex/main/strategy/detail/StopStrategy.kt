/*
 * Asks the repository to stop strategy id while a loading dialog is up, then reports success or an
 * error code and message to the caller.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.apipolo.exception.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun StrategyBotDetailViewModel.stopStrategy(
    id: Long,
    onError: (code: String, message: String) -> Unit,
    onSucceed: () -> Unit
) {
    // The dialog shows on subscription, and doFinally hides it whether the call completes, fails
    // or is cancelled.
    futuresRepository.stopStrategy(id)
        .doOnSubscribe { showLoadingDialog() }
        .doFinally { hideLoadingDialog() }
        .asFlow()
        .catch { e ->
            if (e is ApiException) {
                onError(e.errorCode, e.errorMsg ?: "")
            } else {
                onError("-1", e.localizedMessage ?: "")
            }
        }
        .collectLatest { stopped ->
            if (stopped) {
                onSucceed()
            } else {
                // A false result counts as failure, with code "-1" and an empty message.
                onError("-1", "")
            }
        }
}
