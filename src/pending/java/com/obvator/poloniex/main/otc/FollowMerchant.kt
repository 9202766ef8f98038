package com.obvator.poloniex.main.otc

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx3.asFlow

/**
 * follow商家
 */
suspend fun OtcOrderSellDetailVM.followMerchant(onError: ((String, String) -> Unit)?) {
    showLoadingDialog()
    // Throws when orderDetail is null, after the loading dialog has already been shown.
    val detail = mutableState.value.orderDetail!!
    tradeRepository.getWalletBalance(detail.merchantInfo.uid)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { followMerchantError(onError,it) }
        .collectLatest { followMerchantSuccess() }
}
