/*
 * Fetches AI strategy parameters for a symbol and shows a loading dialog from subscription until
 * the request finishes or fails. Each emitted value goes to onSuccess, and a failure goes to
 * onError as a code and a message.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.strategy.StrategyAiParam
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

fun StrategyCreateViewModel.getAiParam(
    symbol: String,
    onError: ((code: String, message: String) -> Unit)?,
    onSuccess: (StrategyAiParam) -> Unit
) {
    viewModelScope.launch {
        strategyRepository.getAiParam(symbol)
            .doOnSubscribe { showLoadingDialog() }
            .doFinally { hideLoadingDialog() }
            .asFlow()
            .catch { e: Throwable ->
                onError?.invoke(
                    if (e is ApiException) e.errorCode else "-1",
                    if (e is ApiException) e.errorMsg ?: "" else e.localizedMessage ?: ""
                )
            }
            .collectLatest { onSuccess(it) }
    }
}
