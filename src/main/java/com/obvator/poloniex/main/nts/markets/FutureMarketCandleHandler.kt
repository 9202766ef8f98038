/*
 * Routes the futures candle screen's callbacks: each instance holds the controller and an index,
 * and invoke casts its one argument to the type that index expects, then updates the controller's
 * views, chart adapter, header adapter, shared preferences or close-position sheet. Ticker and
 * trade pushes refresh the last price and its colour. Contract info sets chart precision and
 * starts a kline fetch, whose results and live candles then fill the chart adapter. Interval and
 * indicator cases restyle the chart, and order requests report failures through a fresh handler
 * with index 14.
 */
package com.obvator.poloniex.main.nts.markets

import com.obvator.poloniex.main.withdrawal.settings.dialogs.loadTickerIcon
import androidx.core.content.edit
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.candlestick.chart.formatter.SimpleTimeFormatter
import com.obvator.poloniex.extensions.setCandleIntervalTypes
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.nts.candlestick.CandlePercentFormatter
import com.obvator.poloniex.main.nts.candlestick.CandlePriceFormatter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.CandleVolumeFormatter
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.withdrawal.settings.dialogs.loadTickerIcon
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal

/** Callbacks of [FutureMarketCandleController]; [caseIndex] selects which one this instance runs. */
class FutureMarketCandleHandler(
    private val controller: FutureMarketCandleController,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Inside with(controller), bare names such as binding, viewModel, chartAdapter, pageIndex
        // and sharedPrefs are the controller's members, so every case writes to state that the
        // controller and other handlers share.
        with(controller) {
            when (caseIndex) {
                0 -> {
                    // The cast runs before runCatching, so a non-ticker argument throws instead of
                    // being printed below.
                    val it = p1 as WsTickerBean
                    val allTickers = viewModel.priceList
                    val baseCoin = viewModel.currency
                    val contract = viewModel.contractInfo.value
                    val usdtCcy = contract?.sCcy
                    // Any failure while formatting or looking up the price is only printed. Views
                    // already set earlier in the block keep their new text, and the rest keep
                    // their old text.
                    runCatching {
                        // Uses pageIndex as the number of decimals; case 1 sets it from the
                        // contract's price precision.
                        it.t.c?.let { lastPrice ->
                            binding.lastPriceCrypto.text =
                                FormatUtils.formatDecimal(lastPrice.toDouble(), pageIndex)
                        }

                        val priceChangePercentage = it.t.dC

                        // When the ticker has no change value, the percentage text becomes an
                        // empty string.
                        val percentage = priceChangePercentage?.let {
                            FormatUtils.formatPercent(priceChangePercentage.decimalOrDefault("0").toDouble(), true)
                        } ?: ""
                        // The percentage text is written only when signColor of the change, with
                        // "0" as the default, resolves to a colour in the current theme.
                        if (context.getThemeColorOrNull(signColor(priceChangePercentage.decimalOrDefault("0"))) != null) {
                            binding.priceChangePercentage.text = percentage
                        }
                        if (!allTickers.isNullOrEmpty()) {
                            // findUsdtPrice returns an availability flag and a rate; for example,
                            // a last price of 2.5 with a rate of 1.2 shows an approximate 3.0 in
                            // baseCoin's currency.
                            val (usdtAvailable, usdtPrice) = allTickers.findUsdtPrice(baseCoin, usdtCcy)
                            if (usdtAvailable && it.t.c != null) {
                                binding.lastPriceFiat.text =
                                    FormatUtils.formatApproxCurrency(
                                        baseCoin,
                                        it.t.c.decimalOrDefault(
                                            "0"
                                        ).multiply(usdtPrice).toDouble()
                                    )
                            } else {
                                // "--" stands in whenever no rate is available or the ticker has
                                // no last price.
                                binding.lastPriceFiat.text = "--"
                            }
                        } else {
                            // "--" is also shown when the controller's price list is null or
                            // empty.
                            binding.lastPriceFiat.text = "--"
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
                1 -> {
                    val info = p1 as KuMexInfo
                    // Price precision drives pageIndex and volume precision drives pageSize; the
                    // chart formatters below are rebuilt so labels use the new decimals.
                    pageIndex = info.contractPricePrecision()
                    pageIndex = info.contractPricePrecision()
                    pageSize = info.volumePrecision
                    binding.candleStickChart.apply {
                        mainValueFormatter = CandlePriceFormatter(pageIndex)
                        volumeValueFormatter = CandleVolumeFormatter(pageSize)
                        rateValueFormatter = CandlePercentFormatter()
                    }

                    binding.toolbarTitle.text = info.showSymbol(context)

                    // The icon is looked up by the contract's base currency in the public markets
                    // manager's icon map.
                    loadTickerIcon(
                        binding.coinIcon,
                        viewModel.publicMarketsManager.tickerIcons[info.baseCurrencySafe],
                        isDisplayFlagEnabled
                    )

                    // Takes the first visible header item marked selected; when none is selected
                    // or it is not a futures interval, no klines are fetched here.
                    val intervalType =
                        chartHeaderAdapter.visibleItems.firstOrNull { it.selected }?.type
                    if (intervalType is FuturesIntervalType) {
                        binding.candleStickChart.apply {
                            // The LINE interval draws a line chart instead of candles.
                            styleLine = intervalType == FuturesIntervalType.LINE
                        }
                        viewModel.fetchKlines(intervalType)
                    }
                }
                2 -> {
                    val result = p1 as KLineFetchResult<CandleStickLineEntity>
                    val error = result.error
                    val entities = result.entities

                    // A non-empty error shows a toast and leaves the chart's entities unchanged.
                    if (!error.isNullOrEmpty()) {
                        PoloToast.show(
                            binding.container.context,
                            error.ifEmpty { binding.container.context.getString(R.string.no_network) },
                            PoloToast.Duration.SHORT,
                            R.drawable.design_svg_polotoast_negative
                        )
                    } else {
                        // A load-more result prepends older candles. A fresh load first sets the
                        // axis and touch time formats for its interval, starts the animator and
                        // then replaces all entities.
                        if (result.isLoadMore) {
                            chartAdapter.prependEntities(entities)
                        } else {
                            val intervalType = result.intervalType
                            binding.candleStickChart.apply {
                                timeFormatter = SimpleTimeFormatter(intervalType.timeFormatterInChartView)
                                dateTimeFormatter =
                                    SimpleTimeFormatter(intervalType.timeFormatterInTouchView)
                            }
                            binding.candleStickChart.animator?.start()
                            chartAdapter.replaceEntities(entities)
                        }
                    }
                }
                3 -> {
                    // Merges one live candle by timestamp against the last stored candle.
                    val entity = p1 as CandleStickLineEntity
                    chartAdapter.entities.let {
                        if (it.isNotEmpty()) {
                            val lastEntity = it.last() as CandleStickLineEntity
                            val diff = entity.timestamp - lastEntity.timestamp
                            when {
                                // For example, with the last candle at 1000, a candle at 1060 is
                                // appended and a candle at 1000 overwrites the last slot; an older
                                // timestamp falls through and is ignored.
                                diff > 0 -> {
                                    chartAdapter.appendEntities(listOf(entity))
                                }
                                diff == 0L -> {
                                    chartAdapter.setEntity(it.lastIndex, entity)
                                }
                            }
                        } else {
                            // An empty chart starts from this single candle.
                            chartAdapter.replaceEntities(listOf(entity))
                        }
                    }
                }
                4 -> {
                    binding.candleStickChart.apply {
                        // Cases 4 to 9 pass the chart and an indicator to the controller's toggle
                        // helpers and apply the state they return: MA, EMA and BOLL on the main
                        // chart, MACD, KDJ and RSI on the child chart.
                        applyMainStatus(toggleMainStatus(this, Status.MA))
                    }
                }
                5 -> {
                    binding.candleStickChart.apply {
                        applyMainStatus(toggleMainStatus(this, Status.EMA))
                    }
                }
                6 -> {
                    binding.candleStickChart.apply {
                        applyMainStatus(toggleMainStatus(this, Status.BOLL))
                    }
                }
                7 -> {
                    binding.candleStickChart.apply {
                        applyChildType(toggleChildType(this, ChildType.MACD))
                    }
                }
                8 -> {
                    binding.candleStickChart.apply {
                        applyChildType(toggleChildType(this, ChildType.KDJ))
                    }
                }
                9 -> {
                    binding.candleStickChart.apply {
                        applyChildType(toggleChildType(this, ChildType.RSI))
                    }
                }
                10 -> {
                    // A non-IntervalType argument throws; an interval that is not a futures
                    // interval returns without changing anything.
                    val intervalType = (p1 as IntervalType) as? FuturesIntervalType ?: return
                    // Clears the load-more flag left from the previous interval before the chart
                    // is switched.
                    binding.candleStickChart.isLoadingMore = false
                    binding.candleStickChart.apply {
                        styleLine = intervalType == FuturesIntervalType.LINE
                    }
                    // Empties the chart so the previous interval's candles are not shown while the
                    // new fetch runs.
                    chartAdapter.replaceEntities(emptyList())
                    chartHeaderAdapter.selectInterval(intervalType)
                    // The fetch receives both the new interval and the view model's currently
                    // selected interval.
                    viewModel.fetchKlines(intervalType, viewModel.selectedInterval.value)
                    // Persists the choice under "kline_chart_header_select" so it can be restored
                    // later.
                    sharedPrefs.edit { putString("kline_chart_header_select", intervalType.valueLocal) }
                }
                11 -> {
                    val intervalTypes = p1 as List<IntervalType>
                    // One header item per interval, marked selected when it equals the view
                    // model's selected interval.
                    val chartHeaderItems = intervalTypes.map {
                        ChartHeaderItem(
                            it,
                            false,
                            it == viewModel.selectedInterval.value
                        )
                    }.toMutableList()
                    // Adds a trailing item flagged true. It carries the selected interval and is
                    // selected only when that interval is missing from the list. For example, with
                    // [1m, 5m] and 1h selected, it holds 1h and is selected; otherwise it holds
                    // null and is not selected.
                    chartHeaderItems.add(
                        ChartHeaderItem(
                            if (intervalTypes.contains(viewModel.selectedInterval.value)) null else viewModel.selectedInterval.value,
                            true,
                            !intervalTypes.contains(viewModel.selectedInterval.value)
                        )
                    )
                    chartHeaderAdapter.updateItems(chartHeaderItems)
                    // Stores the intervals' valueLocal strings in their current order.
                    sharedPrefs.setCandleIntervalTypes(ArrayList(intervalTypes.map { it.valueLocal }))
                }
                12 -> {
                    val orderShowType = p1 as String
                    // The new type is saved to preferences and to the controller before the orders
                    // are redrawn, and the chart is invalidated so the overlay repaints at once.
                    sharedPrefs.edit { putString("order_show_type", orderShowType) }
                    controller.orderShowType = orderShowType

                    chartAdapter.updateOrders(
                        "future",
                        controller.orderShowType ?: "",
                        orders,
                        positions
                    )

                    binding.candleStickChart.invalidate()
                }
                13 -> {
                    val stopMap = p1 as KuMexOrderRequestEntity
                    stopMap.let { stopMap ->
                        showLoadingDialog(true)
                        // The loading dialog is shown before the request. On success the dialog
                        // and the close-position sheet are dismissed and the sheet reference is
                        // cleared.
                        viewModel.futureRepository.requestOrder(stopMap.getStopMap()).subscribe(
                            {
                                dismissLoadingDialog()
                                closePositionSheet?.dismiss()
                                closePositionSheet = null
                            },
                            { error -> FutureMarketCandleHandler(controller, 14).invoke(error) }
                        ).addTo(viewModel.disposables)
                    }
                }
                14 -> {
                    val it = p1 as Throwable
                    dismissLoadingDialog()
                    closePositionSheet?.dismiss()
                    // A toast appears only when the throwable has a message.
                    it.message?.let { it1 ->
                        PoloToast.show(
                            context,
                            it1,
                            iconId = R.drawable.design_svg_polotoast_negative
                        )
                    }
                }
                15 -> {
                    chartHeaderAdapter.updateItems(p1 as List<ChartHeaderItem>)
                }
                16 -> {
                    val pnlPrice = p1 as BigDecimal
                    // Does nothing when no close-position sheet is open.
                    closePositionSheet?.pnlPrice = pnlPrice
                }
                17 -> {
                    // The element type is the one the observed positions stream delivers.
                    positions = p1 as List<Nothing>?
                    chartAdapter.updateOrders(
                        "future",
                        orderShowType ?: "",
                        orders,
                        positions
                    )
                    binding.candleStickChart.invalidate()
                }
                18 -> {
                    val error = p1 as String
                    // An empty error string falls back to the no_network text.
                    PoloToast.show(
                        binding.container.context,
                        error.ifEmpty { binding.container.context.getString(R.string.no_network) },
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
                19 -> {
                    val error = p1 as String
                    // An empty error string falls back to the no_network text, as in case 18.
                    PoloToast.show(
                        binding.container.context,
                        error.ifEmpty { binding.container.context.getString(R.string.no_network) },
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
                else -> {
                    val it = p1 as FutureWsTradeBean
                    val context = binding.container.context
                    // BUY trades use the green line colour, SELL trades use the red line colour,
                    // and any other side uses text900. If the theme lacks the attribute, the
                    // method returns and the colour stays unchanged.
                    val color = when (it.side) {
                        "BUY" -> context.getThemeColorOrNull(
                            R.attr.design_greenLine
                        )
                        "SELL" -> context.getThemeColorOrNull(
                            R.attr.design_redLine
                        )
                        else -> context.getThemeColorOrNull(R.attr.design_text900)
                    } ?: return

                    binding.lastPriceCrypto.setTextColor(color)
                }
            }
        }
    }
}
