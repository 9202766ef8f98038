/*
 * Loads a count from the repository on the main thread, logs any failure, and passes each value to
 * handleCancelCount.
 */
package com.obvator.poloniex.main.otc

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.rx3.asFlow

suspend fun OtcOrderBuyDetailVM.getCancelCountRequest() {
    // catch logs the error and then ends the flow, so this suspend call returns normally and does
    // not throw.
    repository.getLoanStatus()
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { logCancelCountError(it) }
        .collect { handleCancelCount(it) }

}
