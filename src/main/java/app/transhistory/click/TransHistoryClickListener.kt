/*
 * Handles clicks on a transaction history row: type 0 passes the row's symbol to the adapter's
 * symbol action, and any other type may open a spot order detail screen. The detail screen opens
 * only for spot order history with a history listener set, the normal order type, and an order
 * state other than canceled or triggered. Click tracking runs after either branch.
 */
package app.transhistory.click

import android.os.Bundle
import android.view.View
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotDetailFragment
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryVM
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.transhistory.adapter.TranHistoryListAdapter
import com.obvator.poloniex.main.transhistory.bean.TransHistoryListItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TransHistoryClickListener(val adapter: TranHistoryListAdapter, val item : TransHistoryListItem, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                adapter.symbolAction.invoke(item.symbol)
            }
            else -> {
                // The history listener is only checked for null and never called.
                if(adapter.dataType == DataType.SpotOrderHistory) {
                    val historyListener = adapter.historyListener
                    if(historyListener != null) {
                        val orderState = item.orderState
                        // The order type is read from the view model of the fragment that the
                        // adapter's symbol action holds.
                        val orderType = adapter.symbolAction.fragment.viewModel.getOrderType()
                        if(orderType == ActivitySpotHistoryVM.SpotOrderType.NORMAL) {
                            when (orderState) {
                                "CANCELED", // 已撤销
                                "TRIGGERED" -> {
                                }
                                else -> {
                                    // When addFragment is null, the safe call skips it and no
                                    // detail screen opens.
                                    CommonController.addFragment?.invoke(ActivitySpotDetailFragment().also {
                                        it.arguments = Bundle().also {
                                                // The detail fragment gets the whole row as a
                                                // Parcelable under the key "item".
                                                bundle -> bundle.putParcelable("item", item)
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached on every path, including the ones that do nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
