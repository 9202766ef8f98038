/*
 * Fetches the expected margin for a strategy margin change and reports it through callbacks. load
 * suspends while the Rx source runs as a flow, sending each value to onSuccess and any failure to
 * onError.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.strategy.MarginExpect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow

/**
 * Loads the expected margin for a strategy margin change.
 */
internal class MarginExpectLoader(
    private val viewModel: StrategyBotDetailViewModel,
    private val strategyId: Long,
    private val changeType: Int,
    private val amount: String,
    private val onError: (code: String, message: String) -> Unit,
    private val onSuccess: (MarginExpect) -> Unit
) {
    suspend fun load() {
        viewModel.futuresRepository.getMarginExpect(strategyId, changeType, amount).asFlow()
            .catch { throwable ->
                if (throwable is ApiException) {
                    onError(throwable.errorCode, throwable.errorMsg ?: "")
                } else {
                    // Failures that are not ApiException get the code "-1" and their localized
                    // message, or an empty string if that message is null.
                    onError("-1", throwable.localizedMessage ?: "")
                }
            }
            .collect { onSuccess(it) }
    }
}
