/*
 * Hides the loading dialog, then passes the emitted Boolean to onSuccess.
 */
package com.obvator.poloniex.main.otc

fun OtcOrderSellDetailVM.finishOrderSuccess(onSuccess: ((Boolean) -> Unit)?, b: Boolean) {
    hideLoadingDialog()
    onSuccess?.invoke(b)
}
