/*
 * Runs the cancel-block request for the current order's merchant, showing the loading dialog
 * first. Failures go to the error handler and each emitted item goes to the success handler.
 */
package com.obvator.poloniex.main.otc

import com.jallelor.sdk.SdkHelpers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcOrderSellDetailVM.cancelBlockMerchantFlow(
    onError: ((code: String, msg: String) -> Unit)?
) {
    // 加载中
    showLoadingDialog()

    // orderDetail must be set before this call. A null value throws here, after the dialog is
    // already shown.
    val info = mutableState.value.orderDetail!!

    val flow = SdkHelpers.toMainThreadFlow(
        repository.getAddressBook(info.merchantInfo.uid),
        "observeOn(...)"
    )

    val errorHandler = CancelBlockMerchantErrorHandler(this, onError)
    val successHandler = CancelBlockMerchantSuccessHandler(this)

    // catch handles only upstream failures. A flow that completes without emitting calls neither
    // handler.
    flow
        .catch { errorHandler.handle(it) }
        .collectLatest { successHandler.handle() }
}
