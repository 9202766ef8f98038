/*
 * Hides the loading dialog, then passes a follow failure to onError as a code and message pair.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException

fun OtcOrderSellDetailVM.followMerchantError(onError: ((String, String) -> Unit)?,
                                             e: Throwable) {
    hideLoadingDialog()
    onError?.run {
        if (e is ApiException) {
            invoke(e.errorCode, e.errorMsg ?: "")
        } else {
            // Any other error gets code "-1", with an empty message if it has none.
            invoke("-1", e.localizedMessage?:"")
        }
    }
}
