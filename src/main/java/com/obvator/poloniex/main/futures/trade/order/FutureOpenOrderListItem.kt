/*
 * Models each row of the futures open-order list as one case of a sealed class. Each case carries
 * a fixed integer itemType, and the data-bearing cases wrap a count detail or an order bean.
 */
package com.obvator.poloniex.main.futures.trade.order

import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean

sealed class FutureOpenOrderListItem(val itemType: Int) {
    companion object

    data class TabItem(val data: FutureOpenOrderCountDetail) : FutureOpenOrderListItem(1)
    class NoData : FutureOpenOrderListItem(6)
    /**
     * Unlike the other cases, this one takes its type code from the caller, so it can equal any
     * other case's code.
     */
    class NoFuture(itemType: Int) : FutureOpenOrderListItem(itemType)
    data class SwitchItem(val checked: Boolean, val showCancel: Boolean) : FutureOpenOrderListItem(2)
    data class NormalOrderItem(val data: FutureOpenOrderBean) : FutureOpenOrderListItem(3)
    data class TriggerOrderItem(val data: SmartOrderDetailBean) : FutureOpenOrderListItem(4)
    data class TpSlOrderItem(val data: SmartOrderDetailBean) : FutureOpenOrderListItem(5)
}
