/*
 * Sends a request for the current order id and collects the result on the main thread, sending
 * failures to the handler built from onError and values to the collector built from onSuccess.
 */
package com.obvator.poloniex.main.otc

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.rx3.asFlow

suspend fun OtcOrderBuyDetailVM.cancelOrderRequest(
    onError: (String, String) -> Unit,
    onSuccess: (Boolean) -> Unit
) {
    // orderId must be set: if it is null, !! throws before the flow exists, so catch never sees
    // it.
    repository
        .getWithdrawStatus(orderId!!)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { cancelOrderErrorHandler(onError) }
        .collect(cancelOrderSuccessHandler(onSuccess))
}
