/*
 * Makes a status call for the current order through the RxJava 3 trade repository. Errors go to
 * cancelOrderError and emitted values go to cancelOrderSuccess.
 */
package com.obvator.poloniex.main.otc

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx3.asFlow

/**
 * 取消订单
 */
suspend fun OtcOrderSellDetailVM.cancelOrder(onError: ((String, String) -> Unit)?,
                                             onSuccess: ((Boolean) -> Unit)?) {

    // orderId must be set. Inside catch, it refers to the throwable, not the order id.
    orderId!!.let {
        tradeRepository.getWithdrawStatus(it)
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch { cancelOrderError(onError,it) }
            .collectLatest { cancelOrderSuccess(onSuccess) }
    }
}
