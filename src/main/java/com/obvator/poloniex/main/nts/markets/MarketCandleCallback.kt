/*
 * Routes one-argument callbacks into NTSMarketCandleController. Each branch casts the untyped
 * argument to the type it expects, then updates the chart, its header adapter, the ticker views or
 * shared preferences. Branches read and write state held by the controller and its viewModel, such
 * as selectedInterval2, pricePrecision and chartAdapter's entities, so that state must exist
 * before a callback fires. The kline-result branch either prepends older candles or replaces the
 * whole series. The final branch merges single live candles onto the end.
 */
package com.obvator.poloniex.main.nts.markets

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.candlestick.chart.formatter.SimpleTimeFormatter
import com.obvator.poloniex.extensions.setCandleIntervalTypes
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.main.nts.candlestick.CandlePercentFormatter
import com.obvator.poloniex.main.nts.candlestick.CandlePriceFormatter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.CandleVolumeFormatter
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.withdrawal.settings.dialogs.loadTickerIcon

import android.view.View
import androidx.core.content.edit

// Callbacks of NTSMarketCandleController; the selector picks which one runs
class MarketCandleCallback(
        private val controller: NTSMarketCandleController,
        private val selector: Int
) : (Any?) -> Unit {
    /**
     * If the argument has the wrong type for the selector, the cast throws a ClassCastException.
     * Casts to generic lists check only the outer List type, not the elements.
     */
    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                val list = p1 as List<ChartHeaderItem>
                controller.chartHeaderAdapter.updateItems(list)
            }
            1 -> {
                // The rates may be null. If the viewModel has no current ticker, the rates are not
                // applied here at all.
                val rates = p1 as List<ExchangeRate>?

                // Update ticker
                controller.viewModel.tickerLiveData.value?.let { ticker ->
                    controller.updateTicker(ticker as SymbolTicker, rates, controller.viewModel.searchKeyword)
                }
            }
            2 -> {
                val trades = p1 as List<NTSRecentTrade>

                // An empty trade list yields a null side. The text colour changes only when the
                // theme lookup returns a colour.
                val takerSide = trades.firstOrNull()?.takerSide
                controller.binding.lastPriceCrypto.context.getThemeColorOrNull(takerSide.tradeTypeColor())
                        ?.let { controller.binding.lastPriceCrypto.setTextColor(it) }
            }
            3 -> {
                val intervalType = p1 as IntervalType
                // Intervals that are not SpotIntervalType are ignored, leaving the chart, header
                // and preferences unchanged.
                if (intervalType !is SpotIntervalType) return

                controller.binding.candleStickChart.apply {
                    isLoadingMore = false
                    styleLine = SpotIntervalType.LINE == intervalType
                }
                // Clearing the entities before fetching keeps candles from the previous interval
                // out of the new series.
                controller.chartAdapter.replaceEntities(listOf())

                controller.chartHeaderAdapter.selectInterval(intervalType)
                controller.viewModel.fetchKlines(intervalType, controller.viewModel.selectedInterval2)

                // The chosen interval is stored under this key by its valueLocal.
                controller.sharedPrefs.edit {
                    putString("kline_chart_header_select", intervalType.valueLocal)
                }
            }
            4 -> {
                val intervals = p1 as List<IntervalType>

                val selectedInterval = controller.viewModel.selectedInterval2
                // Builds one header item per interval, marked selected only where it equals
                // selectedInterval2.
                val items = intervals.map { ChartHeaderItem(it, false, it == selectedInterval) }.toMutableList()

                // A trailing item with the true flag is always added. It carries the selected
                // interval, and is itself selected, only when that interval is missing from the
                // list. For intervals A and B with C selected, it becomes (C, true, selected).
                // With B selected, it becomes (null, true, not selected).
                items += ChartHeaderItem(selectedInterval.takeUnless { it in intervals }, true, selectedInterval !in intervals)
                controller.chartHeaderAdapter.updateItems(items)

                // The list is stored as each interval's valueLocal, in the order received.
                controller.sharedPrefs.setCandleIntervalTypes(ArrayList(intervals.map { it.valueLocal }))
            }
            5 -> {
                // The cast only asserts that the argument is a View. The toggle's return value is
                // what drives updateMainTabs, here for MA, and below for EMA and BOLL.
                p1 as View
                controller.updateMainTabs(controller.toggleMainStatus(controller.binding.candleStickChart, Status.MA))
            }
            6 -> {
                p1 as View
                controller.updateMainTabs(controller.toggleMainStatus(controller.binding.candleStickChart, Status.EMA))
            }
            7 -> {
                p1 as View
                controller.updateMainTabs(controller.toggleMainStatus(controller.binding.candleStickChart, Status.BOLL))
            }
            8 -> {
                p1 as View
                // Selectors 8 to 10 do the same for the lower indicator area: they toggle MACD,
                // KDJ or RSI and refresh the child tabs.
                controller.updateChildTabs(controller.toggleChildType(controller.binding.candleStickChart, ChildType.MACD))
            }
            9 -> {
                p1 as View
                controller.updateChildTabs(controller.toggleChildType(controller.binding.candleStickChart, ChildType.KDJ))
            }
            10 -> {
                p1 as View
                controller.updateChildTabs(controller.toggleChildType(controller.binding.candleStickChart, ChildType.RSI))
            }
            11 -> {
                val info = p1 as SymbolInfo
                controller.binding.toolbarTitle.text = info.displayName

                // Update formatters
                controller.pricePrecision = info.tradeLimit.priceScale.toInt()
                info.tradeLimit.amountScale.toInt()
                controller.volumePrecision = info.tradeLimit.quantityScale.toInt()
                // The formatters are rebuilt from the precisions just stored, so those assignments
                // have to come first.
                controller.binding.candleStickChart.apply {
                    mainValueFormatter = CandlePriceFormatter(controller.pricePrecision)
                    volumeValueFormatter = CandleVolumeFormatter(controller.volumePrecision)
                    rateValueFormatter = CandlePercentFormatter()
                }
                // The icon is looked up by the symbol's base currency name and may be absent from
                // tickerIcons.
                loadTickerIcon(controller.binding.coinIcon, controller.viewModel.publicMarketsManager.tickerIcons[info.baseCurrencyName], controller.isFullScreen)

                // Klines are refetched for the new symbol only when the header already shows a
                // selected spot interval. Otherwise this branch starts no fetch.
                val selectedInterval = controller.chartHeaderAdapter.visibleItems.firstOrNull { it.selected }?.type
                if (selectedInterval != null && selectedInterval is SpotIntervalType) {
                    controller.binding.candleStickChart.styleLine = SpotIntervalType.LINE == selectedInterval
                    controller.viewModel.fetchKlines(selectedInterval)
                }
            }
            12 -> {
                // Update ticker
                val ticker = p1 as SymbolTicker
                // The rates come from orderTypeLiveData and are cast to a nullable exchange-rate
                // list.
                controller.updateTicker(ticker, controller.viewModel.orderTypeLiveData.value as List<ExchangeRate>?, controller.viewModel.searchKeyword)
            }
            13 -> {
                val isDataExhausted = p1 as Boolean

                when {
                    // Exhausted history calls refreshEnd(false). Any other value only completes
                    // the current refresh.
                    isDataExhausted -> controller.binding.candleStickChart.refreshEnd(false)
                    else -> controller.binding.candleStickChart.refreshComplete()
                }
            }
            14 -> {
                val result = p1 as KLineFetchResult<CandleStickLineEntity>

                val message = result.error
                val resultKlines = result.entities

                when {
                    // A non-empty error takes precedence: the toast is shown and the entities are
                    // discarded, even if the result carries some.
                    !message.isNullOrEmpty() -> ToastUtils.showShort(message)
                    // Load-more pages hold older candles, so they go in front of the existing
                    // ones.
                    result.isLoadMore -> controller.chartAdapter.prependEntities(resultKlines)
                    else -> {
                        val interval = result.intervalType
                        controller.binding.candleStickChart.apply {
                            // A full load resets the axis and touch time formats for the result's
                            // interval before the series is replaced.
                            timeFormatter = SimpleTimeFormatter(interval.timeFormatterInChartView)
                            dateTimeFormatter = SimpleTimeFormatter(interval.timeFormatterInTouchView)
                            animator?.start()
                        }

                        controller.chartAdapter.replaceEntities(resultKlines)
                    }
                }
            }
            else -> {
                val candleStickEntity = p1 as CandleStickLineEntity

                // If the series is empty, the live candle becomes its only entry. Otherwise it is
                // compared with the last entry.
                when (controller.chartAdapter.entities.size) {
                    // No data yet
                    0 -> controller.chartAdapter.replaceEntities(listOf(candleStickEntity))
                    else -> {
                        val last = controller.chartAdapter.entities[controller.chartAdapter.entities.size - 1] as CandleStickLineEntity
                        // The time gap to the last candle picks the case. With the last candle at
                        // 60000 and a new one at 120000, the gap is 60000, so the new candle is
                        // appended. An equal timestamp replaces the last candle in place. A
                        // negative gap matches neither branch, and the candle is dropped.
                        when (candleStickEntity.timestamp - last.timestamp) {
                            // Append data
                            in 1..Long.MAX_VALUE -> controller.chartAdapter.appendEntities(listOf(candleStickEntity))
                            // Update data
                            0L -> controller.chartAdapter.setEntity(controller.chartAdapter.entities.size - 1, candleStickEntity)
                        }
                    }
                }
            }
        }
    }
}
