package com.obvator.poloniex.main.otc

import com.jallelor.sdk.a_2
import com.obvator.poloniex.utils.RepeatUtil
import io.reactivex.BackpressureStrategy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

private suspend fun OtcOrderSellDetailVM.getOrderDetail(
        onError: (errorCode: String, errorDesc: String) -> Unit
) {
    // orderId must be set before this runs, or !! throws. LATEST keeps only the newest result if
    // the collector falls behind.
    a_2.q(tradeRepository.getDividendRecords(orderId!!).toFlowable(BackpressureStrategy.LATEST)
            .compose(RepeatUtil.poll(10L, TimeUnit.SECONDS)), "observeOn(...)")
            .catch { handleOrderDetailError(it, onError) }
            .collectLatest { collectOrderDetail(it) }
}
