/*
 * Handles two futures-chart events for a FuturesMarketDetailController. A tap on a candle's
 * trade-history marker opens an order-history screen limited to that candle's side and time
 * window. A pull-to-refresh clears the controller's tracking and subscription flags, then reloads
 * klines and signals a refresh.
 */
package com.obvator.poloniex.main.nts.markets

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.FragmentType

class FuturesDetailListener(
    val controller: FuturesMarketDetailController
) : CandleStickChartBaseView.OnTradeHistoryClickListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onTradeHistoryClick(index: Int, side: String?) {
        controller.trackClick("Click_Historical_Commissions")
        // getOrNull returns null for an out-of-range index, so an invalid index or a candle
        // without a kline does nothing.
        val entity = controller.candleStickAdapter.datas.getOrNull(index)
        if (entity?.kline != null) {
            // "B" maps to 1, "S" to 2, and null or any other value to 0.
            val intSide = when (side) {
                "B" -> 1
                "S" -> 2
                else -> 0
            }
            val extras = Bundle()
            extras.putSerializable("activity_type", ActivityType.Futures)
            extras.putSerializable("init_data_type", DataType.FuturesOrderHistory)
            // If the live data holds no value yet, null is stored under symbol_name.
            val kuMexInfo: KuMexInfo? = controller.viewModel.kuMexInfoLiveData.getValue()
            extras.putSerializable("symbol_name", kuMexInfo?.symbol)
            extras.putSerializable("side", intSide)
            extras.putSerializable("start_time", entity.timestamp)
            // The end time is the start time plus the interval length times 1000; for example, a
            // 60-second interval and a timestamp of 1000000 give 1060000.
            extras.putSerializable(
                "end_time",
                controller.viewModel.intervalHolder.intervalType.durationInSecond * 1000 + entity.timestamp
            )
            // If there is no parent controller or router, the safe calls skip the navigation
            // without error.
            controller.parentController?.router?.C(
                CommonController(FragmentType.ACTIVITY, extras).asTransaction(
                    VerticalChangeHandler(),
                    VerticalChangeHandler()
                )
            )
        }
    }

    /**
     * All three flags are reset to false before the view model reloads klines for its current
     * intervalType and emits true on refreshEvent.
     */
    override fun onRefresh() {
        controller.hasTrackedExposure = false
        controller.hasPendingSwitch = false
        controller.isSubscribed = false
        with(controller.viewModel) {
            loadKlines(intervalType, true)
            refreshEvent.setOrPostValue(true)
        }
    }
}
