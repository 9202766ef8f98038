/*
 * Submits an OTC finish-order request for the current order, with the auth token in its map, and
 * on the main thread routes the outcome to finishOrderError or finishOrderSuccess.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcFinishOrder
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

/**
 * 确认提交FinishOrder
 */
suspend fun OtcOrderSellDetailVM.finishOrder(authToken: String,
                                             onError: ((String, String) -> Unit)?,
                                             onSuccess: ((Boolean) -> Unit)?) {

    // orderId must be non-null and numeric. Otherwise this line throws before the flow starts, so
    // the catch below never sees that error.
    val finishOrder = OtcFinishOrder(orderId!!.toInt(), mapOf("authToken" to authToken))
    otcManager.newTradeSystemRepository.finishOtcOrder(finishOrder)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { finishOrderError(onError,it) }
        .collectLatest { finishOrderSuccess(onSuccess,it) }
}
