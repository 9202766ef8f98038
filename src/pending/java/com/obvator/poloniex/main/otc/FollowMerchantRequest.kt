/*
 * Shows the loading dialog, sends a request for the order's merchant uid, and routes the result to
 * the follow error or success handler, both of which hide the dialog.
 */
package com.obvator.poloniex.main.otc

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.rx3.asFlow

suspend fun OtcOrderBuyDetailVM.followMerchantRequest(onError: ((String, String) -> Unit)?) {
    showLoadingDialog()
    // orderDetail must already be in state, because a null here throws before the flow starts.
    repository.getWalletBalance(mutableState.value.orderDetail!!.merchantInfo.uid)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { e -> handleFollowMerchantError(e, onError) }
        .collect { handleFollowMerchantSuccess() }
}
