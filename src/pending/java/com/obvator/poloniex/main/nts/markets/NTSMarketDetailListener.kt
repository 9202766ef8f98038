/*
 * Routes user actions on the spot market detail screen. A chart refresh pages in older candles, a
 * trade marker tap opens the spot order history limited to that candle's time span, a cancel tap
 * is forwarded to the view model, and a swipe refresh reloads the current symbol.
 */
package com.obvator.poloniex.main.nts.markets

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.belbetor.common.FragmentType

class NTSMarketDetailListener(val controller: NTSMarketDetailController) :

    CandleStickChartView.RefreshListener,

    CandleStickChartBaseView.OnTradeHistoryClickListener,

    CandleStickChartBaseView.OnCancelOrderClickListener,

    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefreshChart(view: CandleStickChartView?) {

        // Throws if the view is null or its adapter is not a CandleStickChartAdapter.
        val entities = (view!!.adapter as CandleStickChartAdapter).datas

        // With no candles on screen the current time is used, so the fetch ends at now minus 1 ms;
        // with an oldest candle at 1000 it ends at 999.
        val firstTimestamp = if (entities.isNotEmpty()) entities[0].timestamp else System.currentTimeMillis()

        // loads the candles that end just before the oldest one shown
        controller.viewModel.fetchKlines(controller.viewModel.selectedInterval, null, firstTimestamp - 1)

    }

    override fun onTradeHistoryClick(index: Int, text: String?) {

        controller.trackClick("Click_Historical_Commissions")

        val entities = controller.candleStickAdapter.datas

        val entity = entities.getOrNull(index)

        // Returns for an out-of-range index or a candle without a kline, after the click has
        // already been tracked.
        if (entity?.kline == null) return

        // "B" maps to 1, "S" to 2, and null or any other text to 0.
        val side = when (text) {

            "B" -> 1

            "S" -> 2

            else -> 0

        }

        val params = Bundle().apply {

            putSerializable("activity_type", ActivityType.Spot)

            putSerializable("init_data_type", DataType.SpotOrderHistory)

            putSerializable("symbol_name", controller.viewModel.symbolInfoLiveData.value?.displayName)

            putSerializable("side", side)

            putSerializable("start_time", entity.timestamp)

            // End time is the candle start plus one interval in milliseconds, for a 60 second
            // interval start + 60000.
            putSerializable(

                "end_time", entity.timestamp + controller.viewModel.selectedInterval.interval.getDurationInSecond() * 1000

            )

        }

        // Nothing is pushed when there is no parent controller or router.
        controller.parentController?.router?.pushController(

            CommonController(FragmentType.ACTIVITY, params).asTransaction(VerticalChangeHandler(), VerticalChangeHandler())

        )

    }

    override fun onCancelOrderClick(orderId: String?) {

        controller.trackClick("Cancel_Current_Commissions")

        controller.viewModel.cancelOrder(orderId)

    }

    /**
     * Flags are reset before the symbol is switched so page tracking and subscription run again;
     * the same symbol is switched to with true, then the cancel event is raised.
     */
    override fun onRefresh() {

        controller.hasSendPageView = false

        controller.pauseSubScribe = false

        controller.viewModel.apply {

            switchSymbol(currentSymbol, true)

            cancelOrderEvent.setOrPostValue(true)

        }

    }

}
