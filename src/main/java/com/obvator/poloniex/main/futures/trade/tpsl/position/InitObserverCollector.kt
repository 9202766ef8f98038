/*
 * Pushes a smart-order list into the fragment: the first order fills tpslData and pageParam's id;
 * a null or empty list clears tpslData unless isFromOpenOrder is true; bindTpslData runs in every
 * case.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslData
import kotlinx.coroutines.CoroutineScope

class InitObserverCollector(private val scope: CoroutineScope,
                            private val fragment: AllPositionTpSlFragment) {

    suspend fun onOrders(list: List<SmartOrderDetailBean>?) {
        list?.takeIf {
            it.isNotEmpty()
        }?.let {
            fragment.tpslData = TpslData.fromSmartOrder((it.first()))
            // If pageParam is null, the id is not stored, but tpslData is still set.
            fragment.pageParam?.id = it.first().algoOrderId
        } ?: kotlin.run {
            // No orders: drop the current data unless the page param flag says to keep it
            if (fragment.pageParam?.isFromOpenOrder != true) {
                fragment.tpslData = null
            }
        }

        fragment.bindTpslData()
    }
}
