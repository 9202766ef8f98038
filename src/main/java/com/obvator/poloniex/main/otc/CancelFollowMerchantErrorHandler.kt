/*
 * Ends a failed cancel-follow request by hiding the loading dialog, then reports an error code and
 * message to the optional callback.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException

internal class CancelFollowMerchantErrorHandler(
    private val vm: OtcOrderSellDetailVM,
    private val onError: ((code: String, msg: String) -> Unit)?
) {
    fun handle(e: Throwable) {
        vm.hideLoadingDialog()
        onError?.let {
            if (e is ApiException) {
                // A null message is passed on as an empty string, so the callback always gets
                // non-null text.
                onError?.invoke(e.errorCode, e.errorMsg ?: "")
            } else {
                onError?.invoke("-1", e.localizedMessage ?: "")
            }
        }
    }
}
