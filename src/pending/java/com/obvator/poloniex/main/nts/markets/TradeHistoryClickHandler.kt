/*
 * Serves two unrelated roles, both chosen by what mContext holds. As a chart trade-history click
 * listener, mContext must be a FutureMarketCandleController. The click opens order history for the
 * clicked candle's time span and buy or sell side. As an RxJava Predicate, it hands each item to
 * the callback in mContext, chosen by clickCount, and returns that callback's result as the filter
 * decision.
 */
package com.obvator.poloniex.main.nts.markets

import android.os.Bundle
import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.obvator.poloniex.candlestick.chart.CandleStickChartBaseView
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.belbetor.common.FragmentType
import io.reactivex.functions.Predicate

class TradeHistoryClickHandler(val mContext : Any?, val clickCount: Int) : Predicate<Any>,
        CandleStickChartBaseView.OnTradeHistoryClickListener {

    override fun onTradeHistoryClick(x: Int, dataString: String) {
        val controller = mContext as FutureMarketCandleController
        val position = x
        // getOrNull turns an out-of-range x into null. Nothing opens for that, or for a candle
        // without kline data.
        val item = controller.chartAdapter.datas.getOrNull(position) as CandleStickLineEntity?
        if (item?.kline != null) {
            // Side stays 0 for any dataString other than "B" (1) or "S" (2).
            var side = 0
            when (dataString) {
                "B" -> {
                    side = 1
                }
                "S" -> {
                    side = 2
                }
            }
            val bundle = Bundle()
            bundle.putSerializable("activity_type", ActivityType.Futures)
            bundle.putSerializable("init_data_type", DataType.FuturesOrderHistory)
            bundle.putSerializable("symbol_name", controller.viewModel.kuMexInfo.value?.symbol)
            bundle.putSerializable("side", side)
            bundle.putSerializable("start_time", item.timestamp)
            // The window spans one candle. For example, timestamp 1,000,000 with a 60-second
            // interval gives end_time 1,060,000, so timestamps are in milliseconds.
            bundle.putSerializable("end_time", item.timestamp + controller.viewModel.currentIntervalType.futuresRemote.durationInSecond * 1000)
            // If router is null, no transaction is pushed.
            controller.router?.C(CommonController(FragmentType.ACTIVITY, bundle).asTransaction(VerticalChangeHandler(), VerticalChangeHandler()))
        }
    }

    /**
     * clickCount 1 and 2 delegate to FuturesMarketDetailHandler2, and 3 and 4 to
     * OrderBookCallback. Any other value delegates to SpotMarketDetailCallback.
     */
    override fun test(t: Any): Boolean {
        var result : Any?
        when(clickCount){
            1 -> {
                result = (mContext as FuturesMarketDetailHandler2).invoke(t)
            }
            2->{
                result = (mContext as FuturesMarketDetailHandler2).invoke(t)
            }
            3 -> {
                result = (mContext as OrderBookCallback).invoke(t)
            }
            4 -> {
                result = (mContext as OrderBookCallback).invoke(t)
            }
            5 -> {
                result = (mContext as SpotMarketDetailCallback).invoke(t)
            }
            else -> {
                result = (mContext as SpotMarketDetailCallback).invoke(t)
            }
        }
        // The wrapped invoke must return a Boolean. Unit or null here throws a cast exception
        // inside the stream.
        return result as Boolean
    }
}
