/*
 * Runs the strategy-agreement signing request from the view model. A loading dialog is shown on
 * subscribe and hidden in doFinally, which runs on success, error and cancellation. Failures go to
 * the optional onError, and every emitted value calls onSigned.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.apipolo.exception.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * Suspends until the flow completes. When onError is null, failures are swallowed silently and
 * onSigned is never called.
 */
internal suspend fun StrategyInvestViewModel.runSignStrategyAgreement(
    onError: ((String, String) -> Unit)?,
    onSigned: () -> Unit,
) {
    futureRepository.signStrategyAgreement()
        .doOnSubscribe(LoadingDialogConsumer(0, LoadingDialogShower(this, 0)))
        .doFinally(LoadingDialogHider(this, 0))
        .asFlow()
        .catch { error ->
            // API errors carry their own code, anything else is reported as "-1"
            if (onError != null) {
                if (error is ApiException) {
                    onError.invoke(error.errorCode, error.errorMsg ?: "")
                } else {
                    onError.invoke("-1", error.localizedMessage ?: "")
                }
            }
        }
        .collectLatest { onSigned() }
}
