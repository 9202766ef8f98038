/*
 * Changes a grid strategy's margin by amount with the given change type through the repository,
 * wrapping the call in a loading dialog and mapping failures to an error code and message.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.apipolo.exception.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun StrategyBotDetailViewModel.updateGridMargin(
    strategyId: Long,
    changeType: Int,
    amount: String,
    onError: (String, String) -> Unit,
    onSuccess: () -> Unit
) {
    futuresRepository.futuresGridMarginChange(strategyId, changeType, amount)
        .doOnSubscribe { showLoadingDialog() }
        .doFinally { hideLoadingDialog() }
        .asFlow()
        .catch { e ->
            // API errors carry their own code; anything else is reported as "-1"
            if (e is ApiException) {
                onError(e.errorCode, e.errorMsg ?: "")
            } else {
                onError("-1", e.localizedMessage ?: "")
            }
        }
        .collectLatest { onSuccess() }
}
