/*
 * Sends a clicked open order to the adapter's cancel callback when type is 0, or to its order
 * callback for any other type, then records the click for tracking.
 */
package app.openorder.click

import android.view.View
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.obvator.poloniex.main.nts.trade.adapter.OpenOrderListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OpenOrderClickListener(val adapter: OpenOrderListAdapter, val order: OrderInfoBean, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                adapter.cancelListener.invoke(order)
            }
            else -> {
                adapter.orderListener(order)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
