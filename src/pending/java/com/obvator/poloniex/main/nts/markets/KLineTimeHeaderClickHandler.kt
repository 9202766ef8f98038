/*
 * Handles clicks on the K-line chart header of FutureMarketCandleController. eventCount 0 handles
 * the "more" entry. It builds a KLineTimeCycleSetDialog listing every futures interval type that
 * the header does not already show, and turns the header arrow up. It also attaches
 * ChartHeaderDismissListener case 0, which turns the arrow back down when the dialog closes. Any
 * other eventCount handles a header item being picked. It clears the chart, sets the line or
 * candle style, switches the interval, records an analytics event and stores the choice in shared
 * preferences.
 */
package com.obvator.poloniex.main.nts.markets

import callbacks.IndexedCallback
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.databinding.MarketDetailNtsLandscapeBinding
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.FuturesIntervalTypeManager
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.markets.bean.KLineTimeItem
import com.obvator.poloniex.main.nts.markets.dialog.KLineTimeCycleSetDialog
import com.belbetor.common.analytics.DataAnalysis

class KLineTimeHeaderClickHandler(private val controller: FutureMarketCandleController, private val eventCount: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(eventCount){
            0 -> {
                p1 as ChartHeaderItem
                p2 as Int
                val con = controller
                con.apply {
                    val headerAdatper = chartHeaderAdapter
                    // Interval types already shown in the header are left out of the dialog.
                    val visibleTypes = headerAdatper.visibleItems.filter { !it.isMore&&it.type!=null }.map { it.type!! }
                    // For example, if allTypes holds 1m, 5m, 15m and 1h and the header shows 1m
                    // and 5m, the dialog lists 15m and 1h. Each is marked only if it equals the
                    // adapter's selectedInterval.
                    val types = FuturesIntervalTypeManager.allTypes.filter { !visibleTypes.contains(it) }.map {
                        KLineTimeItem(it, chartHeaderAdapter.selectedInterval == it)
                    }
                    val contxt = (binding as MarketDetailNtsLandscapeBinding).container.context
                    val cycleSelectDialog = KLineTimeCycleSetDialog(contxt, true, viewModel.currentIntervalType, types,
                            ControllerCallback(con, 10), IndexedCallback(20, con, visibleTypes))
                    // Case 0 casts to FutureMarketCandleController, the same class as this
                    // handler's controller, so the dismiss cast succeeds.
                    cycleSelectDialog.setOnDismissListener(ChartHeaderDismissListener(con, 0))
                    cycleSelectDialog.show()
                    // The arrow turns up only after show(). The dismiss listener set above turns
                    // it back.
                    chartHeaderAdapter.animateArrow((binding as MarketDetailNtsLandscapeBinding).chartHeader, true)
                }
            }
            else -> {
                p1 as ChartHeaderItem
                p2 as Int
                with(controller) {
                    with(this.viewModel) {
                        with(binding as MarketDetailNtsLandscapeBinding) {
                            // The loaded flag is reset and the adapter is emptied before the
                            // switch, so candles from the old interval are no longer drawn.
                            candleStickChart.isDataLoaded = false
                            chartAdapter.updateData(emptyList())
                            // An item with a null type falls back to the non-line (candle) style.
                            candleStickChart.setStyleLine(p1.type?.isLine()?:false )
                            // Only a FuturesIntervalType triggers switchIntervalType. Other types
                            // still change the style and the saved preference.
                            if (p1.type  is FuturesIntervalType) {
                                switchIntervalType(p1.type as FuturesIntervalType, currentIntervalType)
                            }
                            // The analytics event is sent only when kuMexInfo has a value. Both
                            // currency codes pass through xbtToBtc first.
                            kuMexInfo.value?.let {
                                DataAnalysis.trackEvent("appView_Kline", MarketAnalysisHelp.buildIntervalParams(
                                        android.support.v4.media.a_2.D(it.bCcy.xbtToBtc(), it.qCcy.xbtToBtc()),
                                        false, currentIntervalType, mainIndicator, subIndicator, false, chartStyle))
                            }
                            // A null type writes null, which SharedPreferences treats as removing
                            // the key.
                            controller.sharedPrefs.edit().putString("kline_chart_header_select", p1.type?.localValue).apply()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
