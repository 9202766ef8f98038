/*
 * Turns gestures on the candlestick chart into controller actions. Scrolling past the loaded data
 * requests an earlier kline page, and a cancel tap forwards the order id to the viewModel. A
 * trade-history tap opens an order-history screen covering the tapped candle's time span. All
 * three read the shared controller's viewModel or chart adapter.
 */
package com.obvator.poloniex.main.nts.markets

import android.os.Bundle
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.belbetor.common.FragmentType

class NTSChartEventListener(private val controller: NTSMarketCandleController) : CandleStickChartView.RefreshListener,
    CandleStickChartBaseView.OnTradeHistoryClickListener, CandleStickChartBaseView.OnCancelOrderClickListener {

    override fun onLoadMore(view: CandleStickChartView) {
        // With no candles loaded, the current time is the bound. Otherwise the first entry's time
        // is used, and subtracting 1 keeps that candle out of the requested page.
        val oldestTimestamp = when ((view.adapter as CandleStickChartAdapter).datas.size) {
            0 -> System.currentTimeMillis()
            else -> ((view.adapter as CandleStickChartAdapter).datas[0] as CandleStickLineEntity).time
        }

        controller.viewModel.fetchKlines(controller.viewModel.selectedInterval2, timestamp = oldestTimestamp - 1)
    }

    override fun onCancelOrderClick(orderId: String) {
        controller.viewModel.cancelOrder(orderId)
    }

    override fun onTradeHistoryClick(caseIndex: Int, side: String?) {
        // An index outside datas gives null, and a candle without a kline opens nothing.
        val candleStickLineEntity = controller.chartAdapter.datas.getOrNull(caseIndex) as CandleStickLineEntity?
        if (candleStickLineEntity?.kline != null) {
            // Side B maps to 1, S maps to 2, and anything else, including null, maps to 0.
            val sideIndex: Int = when (side) {
                "B" -> 1
                "S" -> 2
                else -> 0
            }

            val args = Bundle().apply {
                putSerializable("activity_type", ActivityType.Spot)
                putSerializable("init_data_type", DataType.SpotOrderHistory)
                putSerializable("symbol_name", controller.viewModel.symbolInfoLiveData.value?.displayName)
                putSerializable("side", sideIndex)
                putSerializable("start_time", candleStickLineEntity.time)
                // The window spans one interval: with a 3600-second period and a start time of
                // 1,000,000, the end is 3,600,000 + 1,000,000 = 4,600,000.
                putSerializable("end_time", controller.viewModel.selectedInterval2.period.durationInSecond * 1000 + candleStickLineEntity.time)
            }
            // With no router, nothing opens. Otherwise the transaction targets CommonController
            // with the args and slides vertically on push and on pop.
            controller.router?.C(
                RouterTransaction.with(CommonController(FragmentType.ACTIVITY, args, 4))
                    .pushChangeHandler(VerticalChangeHandler())
                    .popChangeHandler(VerticalChangeHandler())
            )
        }
    }
}
