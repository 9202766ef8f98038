/*
 * Fetches data for the current order's merchant uid on the main thread. When a value arrives, it
 * marks the merchant as followed, and failures go to followMerchantError.
 */
package com.obvator.poloniex.main.otc

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * follow商家
 */
suspend fun OtcOrderSellDetailVM.followMerchant(onError: ((String, String) -> Unit)?) {
    showLoadingDialog()
    // Needs the order detail to be loaded already, or this throws.
    val detail = mutableState.value.orderDetail!!
    repository.getWalletBalance(detail.merchantInfo.uid)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { followMerchantError(onError,it) }
        .collectLatest { followMerchantSuccess() }
}
