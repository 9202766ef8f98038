/*
 * Loads one order's detail into the view model state and keeps it updated by repeated polling. The
 * request goes through RepeatUtil.poll at a 10-second interval and then
 * SdkHelpers.toMainThreadFlow. Each item it yields replaces the stored detail and merchant info,
 * and any failure is passed to the caller's onError.
 */
package com.obvator.poloniex.main.otc

import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.utils.RepeatUtil
import io.reactivex.BackpressureStrategy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import com.velrivex.poloniex.apipolo.exception.ApiException

internal suspend fun OtcOrderSellDetailVM.fetchOrderDetail(
        onError: ((errorCode: String, errorDesc: String) -> Unit)?
) {
    // orderId must be set before this is called, because the !! throws a NullPointerException if
    // it is null.
    SdkHelpers.toMainThreadFlow(repository.getDividendRecords(orderId!!).toFlowable(BackpressureStrategy.LATEST)
            .compose(RepeatUtil.poll(10L, TimeUnit.SECONDS)), "observeOn(...)")
            .catch {
                // After catch handles an error, the flow completes, so polling stops and no later
                // details arrive.
                if (it is ApiException) onError?.invoke(it.errorCode, it.errorMsg ?: "")
                else onError?.invoke("-1", it.localizedMessage ?: "")
            }
            .collectLatest { detail ->
                mutableState.update { it.copy(orderDetail = detail, merchantInfo = detail.merchantInfo) }
            }
}
