/*
 * Models rows of an order list as sealed subclasses. ShowData is type 1 and NoData is type 2,
 * while Footer takes its type from the caller.
 */
package com.obvator.poloniex.main.otc.home.bean

import com.velrivex.poloniex.domain.model.OtcOrderListBean

sealed class OtcOrderListItem(val type: Int) {
    class ShowData(data: OtcOrderListBean) : OtcOrderListItem(Companion.ShowData) {
        val orderList: OtcOrderListBean = data
    }

    class Footer(type: Int) : OtcOrderListItem(type)

    class NoData(val isEmpty: Boolean) : OtcOrderListItem(Companion.NoData)

    companion object {
        const val ShowData = 1

        const val NoData = 2
    }
}
