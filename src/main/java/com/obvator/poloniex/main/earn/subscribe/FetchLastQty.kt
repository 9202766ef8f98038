/*
 * Fetches symbol metadata for id on the IO scheduler and, on the main thread, stores each emission
 * in lastQtyList before calling applyLastQty.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.jallelor.sdk.SdkHelpers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

suspend fun SpotEarnSubscribeVM.getLastQty(id: String) {
    SdkHelpers.toMainThreadFlow(
        tradeSystemRepository.getSymbolMeta(id)
            .subscribeOn(Schedulers.io()),
        "observeOn(...)"
    ).catch {
        // Errors are only logged and end the flow.
        Timber.i(it)
    }.collectLatest {
        lastQtyList = it
        applyLastQty()
    }
}
