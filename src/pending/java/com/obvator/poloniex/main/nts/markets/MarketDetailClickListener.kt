/*
 * Dispatches clicks on the market detail screens by kind. Kinds 0 to 6 cast the controller to
 * FuturesMarketDetailController: show the depth view, open the full candle screen, toggle MA, EMA
 * or BOLL on the chart, or pick the buy or sell side. Every other kind casts it to
 * NTSMarketDetailController and goes back. The click is passed to Sensors tracking after the
 * branch runs.
 */
package com.obvator.poloniex.main.nts.markets

import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.databinding.MarketDetailsControllerBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MarketDetailClickListener(val controller: BaseMarketDetailsController, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Shows the depth view and records a view event with true.
            0 -> (controller as FuturesMarketDetailController).run {
                setDepthViewVisible(true)
                trackView(true)
            }
            1 -> (controller as FuturesMarketDetailController).apply {
                // Builds a transaction for a FutureMarketCandleController that carries the current
                // symbol name, with vertical change handlers. Nothing happens when navRouter is
                // null.
                navRouter?.let { router ->
                    val symbolName = viewModel.symbolName
                    val transaction = RouterTransaction.with(
                        FutureMarketCandleController().apply { symbol = symbolName }
                    )
                    transaction.c(VerticalChangeHandler())
                    transaction.a(VerticalChangeHandler())
                    router.C(transaction)
                }
            }
            2 -> (controller as FuturesMarketDetailController).apply {
                // ma
                (binding as MarketDetailsControllerBinding).run {
                    // toggleMainDrawStatus returns the chart's resulting main status, and
                    // setIndicatorStatus shows it. Tapping MA again may switch it off, depending
                    // on that method.
                    val status = toggleMainDrawStatus(candleStickChart, Status.MA)
                    setIndicatorStatus(status)
                }
            }
            3 -> (controller as FuturesMarketDetailController).apply {
                // ema
                (binding as MarketDetailsControllerBinding).run {
                    // Same toggle as MA, using EMA.
                    val status = toggleMainDrawStatus(candleStickChart, Status.EMA)
                    setIndicatorStatus(status)
                }
            }
            4 -> (controller as FuturesMarketDetailController).apply {
                // boll
                (binding as MarketDetailsControllerBinding).run {
                    // Same toggle, using BOLL.
                    val status = toggleMainDrawStatus(candleStickChart, Status.BOLL)
                    setIndicatorStatus(status)
                }
            }
            5 -> (controller as FuturesMarketDetailController).apply {
                navRouter?.A()
                // Calls navRouter's A first when it is non-null, then reports the side as buy
                // (true) and records a "Buy" click.
                viewModel.onTradeSideSelected(true)
                trackClick("Buy")
            }
            6 -> (controller as FuturesMarketDetailController).apply {
                navRouter?.A()
                // Same flow with false for sell, tracked as "Sell".
                viewModel.onTradeSideSelected(false)
                trackClick("Sell")
            }
            else -> (controller as NTSMarketDetailController).apply { activity?.onBackPressed() }
        }
        // This runs only if the branch returned normally. A wrong controller type throws before
        // tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
