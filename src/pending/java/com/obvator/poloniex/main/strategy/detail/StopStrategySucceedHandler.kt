/*
 * Handles the boolean result of a stop-strategy request. Success runs onSucceed first and then
 * pushes a MultiActionCallback(19) state update. False is reported through onError with a fixed
 * code and message.
 */
package com.obvator.poloniex.main.strategy.detail

import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback

internal class StopStrategySucceedHandler(
    private val onSucceed: () -> Unit,
    private val viewModel: StrategyBotDetailViewModel,
    private val onError: (errorCode: String?, errorMsg: String?) -> Unit
) {
    suspend operator fun invoke(isSucceed: Boolean) {
        if (isSucceed) {
            onSucceed()
            viewModel.updateState(MultiActionCallback(19))
        } else {
            // on error
            onError("-1", "unknown error")
        }
    }
}
