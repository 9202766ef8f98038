/*
 * Hides the loading dialog, then turns a failure into a code and message for onError. An
 * ApiException keeps its own code, other errors use "-1", and null messages become empty strings.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException

class OtcBuyVMGetDetailError(private val vm: OtcBuyVM, private val onError: ((String, String) -> Unit)?) {

    operator fun invoke(e: Throwable) {
        vm.hideLoadingDialog()

        // With no callback, the error is dropped once the dialog is hidden.
        if (onError != null) {
            when (e) {
                is ApiException -> onError.invoke(e.errorCode, e.errorMsg ?: "")
                else -> onError.invoke("-1", e.localizedMessage ?: "")
            }
        }
    }
}
