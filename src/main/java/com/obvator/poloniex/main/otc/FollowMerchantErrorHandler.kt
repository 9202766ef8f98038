/*
 * Hides the loading dialog, then reports the failure as an error code and message to the optional
 * callback.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException

fun OtcOrderBuyDetailVM.handleFollowMerchantError(
    e: Throwable,
    onError: ((String, String) -> Unit)?
) {
    hideLoadingDialog()
    // Errors that are not ApiException get code "-1", and a null message is sent as an empty
    // string.
    onError?.invoke(
        if (e is ApiException) e.errorCode
        else "-1",
        if (e is ApiException) e.errorMsg ?: ""
        else e.localizedMessage ?: ""
    )
}
