/*
 * Pairs the currency's earn products with the ticker icons and writes each combined result into
 * the state.
 */
package com.obvator.poloniex.main.otc

import com.jallelor.sdk.SdkHelpers
import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.Flowables
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcOrderStatusSuccessVM.collectEarnProductList(
    currencyName: String
) {
    val flowable = otcRepository.getLimitUsage(currencyName).toFlowable(BackpressureStrategy.LATEST)
    // combineLatest emits only after both sources have emitted, and then emits again whenever
    // either one emits a newer value.
    SdkHelpers.toMainThreadFlow(Flowables.combineLatest(flowable, publicMarketsManager.getTickersIcons()), "observeOn(...)")
        .catch {
            // Any upstream error clears the list and ends collection for this call.
            clearEarnProducts()
        }.collectLatest {
            updateEarnProducts(it)
        }
}
