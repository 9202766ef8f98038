/*
 * Routes the futures market detail screen's callbacks by a case number onto its controller. Each
 * handler holds one controller and one case, and invoke casts its argument to the type that case
 * expects before it updates views and adapters, sends analytics, writes shared preferences or
 * pushes screens. Cases share state on the controller: case 27 stores orderShowType, which cases 6
 * and 15 read, and case 25 clears the three exposure flags that cases 6 and 15 set. Case 28 starts
 * an order request whose error comes back through a new handler with case 29, which lands in the
 * else branch that ends loading and shows a toast.
 */
package com.obvator.poloniex.main.nts.markets

import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.SymbolHistoryRateBean
import com.velrivex.poloniex.domain.model.SymbolSupportBean
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.formatter.SimpleTimeFormatter
import com.obvator.poloniex.extensions.setCandleIntervalTypes
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.candlestick.CandlePercentFormatter
import com.obvator.poloniex.main.nts.candlestick.CandlePriceFormatter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.CandleVolumeFormatter
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.candlestick.DepthPriceFormatter
import com.obvator.poloniex.main.nts.candlestick.DepthVolumeFormatter
import com.obvator.poloniex.main.nts.trade.PrecisionType
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import com.zyyoona7.popup.EasyPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.math.BigInteger
import timber.log.Timber

/**
 * Callbacks of [FuturesMarketDetailController]; [case] selects the one that runs.
 */
class FuturesMarketDetailHandler(
    @JvmField val controller: FuturesMarketDetailController,
    @JvmField val case: Int
) : (Any?) -> Any {

    /**
     * Every branch casts o with an unchecked or checked cast, so an argument of the wrong type
     * throws ClassCastException. Any case number without its own branch, 29 included, reaches the
     * else branch and is treated as a Throwable.
     */
    override fun invoke(o: Any?): Any {
        // Inside this block, names such as binding, viewModel, sharedPreferences and isEmbedded
        // resolve against the controller.
        with(controller) {
            when (case) {
                // Cases 0 to 3 are button clicks. The View is cast only to check the argument;
                // each click is tracked before it navigates.
                0 -> {
                    o as View
                    trackClick("Grid")
                    // The route ends with the raw symbol, so symbol "ABC" gives
                    // "strategy/futures-grid/ABC".
                    val uri = Uri.parse("strategy/futures-grid/" + viewModel.symbol)
                    navigateToUri(uri, navigationManager).subscribe()
                }
                1 -> {
                    o as View
                    trackClick("Earn")
                    // Earn opens on the contract's settle coin, not on its symbol.
                    val uri = Uri.parse("earn/subscribe?currency=" + viewModel.settleCoin)
                    navigateToUri(uri, navigationManager).subscribe()
                }
                2 -> {
                    o as View
                    trackClick("Margin")
                    val uri = Uri.parse("futures/trade/" + viewModel.symbol)
                    navigateToUri(uri, navigationManager).subscribe()
                }
                3 -> {
                    o as View
                    trackClick("Copy_Trading")
                    // When there is no parent controller or it has no router, nothing is pushed,
                    // but the click has already been tracked.
                    parentController?.router?.let { router ->
                        val transaction = RouterTransaction.with(CommonController(FragmentType.COPY_TRADING))
                        // The same vertical change handler is set for push and pop, so the screen
                        // leaves the way it came in.
                        transaction.pushChangeHandler(VerticalChangeHandler())
                        transaction.popChangeHandler(VerticalChangeHandler())
                        transaction.tag("futures_follower_center")
                        router.pushController(transaction)
                    }
                }
                // true shows the chart's loading indicator and false hides it.
                5 -> {
                    if (o as Boolean) {
                        binding.candleStickChart.showLoading()
                    } else {
                        binding.candleStickChart.hideLoading()
                    }
                }
                6 -> {
                    // The generic argument is not checked at runtime, so only the KLineFetchResult
                    // type itself is verified here.
                    val result = o as KLineFetchResult<CandleStickLineEntity>
                    val errorMessage = result.error
                    val data = result.entities
                    // A non-empty error shows a toast and leaves the chart data as it was.
                    if (!errorMessage.isNullOrEmpty()) {
                        val context = binding.root.context
                        PoloToast.show(
                            context,
                            if (errorMessage.length == 0) com.jallelor.sdk.SdkHelpers.getString(R.string.no_network, binding.root, "getString(...)") else errorMessage,
                            PoloToast.Duration.SHORT,
                            R.drawable.design_svg_polotoast_negative
                        )
                    } else if (result.isLoadMore) {
                        // A load-more result is passed to prependEntities. Only a full load replaces
                        // the data and resets the time formatters.
                        candleStickAdapter.prependEntities(data)
                    } else {
                        val intervalType = result.intervalType
                        // The formatters take their patterns from the interval of this result, so
                        // they are set before replaceEntities draws it.
                        binding.candleStickChart.timeFormatter = SimpleTimeFormatter(intervalType.timeFormatterInChartView)
                        binding.candleStickChart.dateTimeFormatter = SimpleTimeFormatter(intervalType.timeFormatterInTouchView)
                        // The animator may be null. When it is present, it is started just before
                        // the new entities are set.
                        binding.candleStickChart.animator?.start()
                        candleStickAdapter.replaceEntities(data)
                        // This exposure is tracked only outside embedded mode and only when
                        // orderShowType contains "2". It is sent at most once per interval selection,
                        // because case 25 clears historyExposureReported.
                        if (!isEmbedded) {
                            val type = orderShowType
                            if (type != null && type.contains("2")) {
                                // Only candles with trade marks are counted as historical
                                // orders.
                                val marked = data.filter { it.tradeMarks != "" }
                                // For example, 50 candles with 3 marked give size 3, and "number"
                                // is sent as "3".
                                val size = marked.size
                                if (!historyExposureReported && size > 0) {
                                    // If contract info has not loaded yet, the pair is null and
                                    // the event carries a null pair.
                                    val pair = viewModel.contractInfo.value?.showSymbolCoin()
                                    DataAnalysis.trackEvent(
                                        "appExposure_Kline",
                                        mapOf(
                                            "pair" to pair,
                                            "asset_type" to "Futures",
                                            "button_name" to "Historical_Commissions",
                                            "number" to size.toString()
                                        )
                                    )
                                    historyExposureReported = true
                                    // Logs the reported count at debug level.
                                    Timber.d("dbg \u57cb\u70b9\u5408\u7ea6\u5386\u53f2\u59d4\u6258\u4e0a\u62a5 =$size")
                                }
                            }
                        }
                    }
                }
                7 -> {
                    // Merges one live candle into the chart by comparing its timestamp with the
                    // last stored candle.
                    val entity = o as CandleStickLineEntity
                    val adapter = candleStickAdapter
                    val entities = adapter.entities
                    if (entities.size > 0) {
                        // The adapter's list is not typed as candles, so the last entry is cast
                        // before its timestamp is read.
                        val last = entities[entities.size - 1] as CandleStickLineEntity
                        val diff = entity.timestamp - last.timestamp
                        // For example, if the last candle is at 1000, a candle at 1060 is appended
                        // and one at 1000 replaces the last entry. One at 940 matches neither
                        // branch and is dropped.
                        if (diff > 0L) {
                            adapter.appendEntities(listOf(entity))
                        } else if (diff == 0L) {
                            adapter.setEntity(entities.size - 1, entity)
                        }
                    } else {
                        // With an empty adapter, the incoming candle becomes the only entry.
                        adapter.replaceEntities(listOf(entity))
                    }
                }
                // The header list is replaced as a whole by the given items.
                8 -> chartHeaderAdapter.updateItems(o as List<ChartHeaderItem>)
                9 -> {
                    // The favorite state has no view on this screen's layout
                    o as Boolean
                }
                // A Throwable without a message shows nothing.
                10 -> {
                    (o as Throwable).message?.let { message ->
                        val context = binding.root.context
                        PoloToast.show(context, message, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                    }
                }
                11 -> {
                    // The list goes to updateTicker as the price list. It is used only if a ticker
                    // has already arrived.
                    val list = o as List<Nothing>
                    // Before the first ticker, this list is ignored. Case 23 later passes
                    // viewModel.priceList instead.
                    val ticker = viewModel.tickerData.value as WsTickerBean?
                    if (ticker != null) {
                        updateTicker(ticker, list, viewModel.currency)
                    }
                }
                12 -> {
                    val bean = o as FutureWsTradeBean
                    val side = bean.side
                    val context = binding.root.context
                    // BUY maps to the green line color, SELL to the red line color, and any other
                    // side to the text900 color.
                    val color = context.getThemeColorOrNull(
                        if (side == "BUY") R.attr.design_greenLine
                        else if (side == "SELL") R.attr.design_redLine
                        else R.attr.design_text900
                    )
                    // If the theme lacks the attribute, the last price keeps its current color and
                    // lastPriceColor is not changed.
                    if (color != null) {
                        val intValue = color.toInt()
                        binding.lastPriceCrypto.setTextColor(intValue)
                        lastPriceColor = intValue
                    }
                }
                14 -> {
                    val bean = o as SymbolHistoryRateBean
                    val tvRate1day = binding.cycleRateBinding.tvRate1day
                    val rate1day = bean.rate1day
                    tvRate1day.text = FormatUtils.formatPercent(if (!rate1day.isNullOrEmpty()) bean.rate1day?.toDouble() else null, true)
                    val tvRate7day = binding.cycleRateBinding.tvRate7day
                    val rate7day = bean.rate7day
                    tvRate7day.text = FormatUtils.formatPercent(if (!rate7day.isNullOrEmpty()) bean.rate7day?.toDouble() else null, true)
                    val tvRate30day = binding.cycleRateBinding.tvRate30day
                    val rate30day = bean.rate30day
                    tvRate30day.text = FormatUtils.formatPercent(if (!rate30day.isNullOrEmpty()) bean.rate30day?.toDouble() else null, true)
                    val tvRate90day = binding.cycleRateBinding.tvRate90day
                    val rate90day = bean.rate90day
                    tvRate90day.text = FormatUtils.formatPercent(if (!rate90day.isNullOrEmpty()) bean.rate90day?.toDouble() else null, true)
                    val tvRate180day = binding.cycleRateBinding.tvRate180day
                    val rate180day = bean.rate180day
                    tvRate180day.text = FormatUtils.formatPercent(if (!rate180day.isNullOrEmpty()) bean.rate180day?.toDouble() else null, true)
                    val tvRate1year = binding.cycleRateBinding.tvRate1year
                    val rate1year = bean.rate1year
                    tvRate1year.text = FormatUtils.formatPercent(if (!rate1year.isNullOrEmpty()) bean.rate1year?.toDouble() else null, true)
                    // Each text color is chosen from the raw rate string, not from the formatted
                    // text.
                    setChangeTextColor(binding.cycleRateBinding.tvRate1day, bean.rate1day)
                    setChangeTextColor(binding.cycleRateBinding.tvRate7day, bean.rate7day)
                    setChangeTextColor(binding.cycleRateBinding.tvRate30day, bean.rate30day)
                    setChangeTextColor(binding.cycleRateBinding.tvRate90day, bean.rate90day)
                    setChangeTextColor(binding.cycleRateBinding.tvRate180day, bean.rate180day)
                    setChangeTextColor(binding.cycleRateBinding.tvRate1year, bean.rate1year)
                    val llCycleContainer = binding.cycleRateBinding.llCycleContainer
                    // The cycle rates are shown only when the bean asks for it and the screen is
                    // not embedded.
                    llCycleContainer.visibility = if (bean.isShow && !isEmbedded) View.VISIBLE else View.GONE
                }
                15 -> {
                    // The list may be null. It replaces orderList, while positionList is passed on
                    // unchanged.
                    val list = o as List<Nothing>?
                    orderList = list
                    // Order overlays are rebuilt for the "future" market with the current filter,
                    // and an unset filter is passed as "".
                    candleStickAdapter.updateOrders("future", orderShowType ?: "", orderList, positionList)
                    // The chart is redrawn so the new overlays appear.
                    binding.candleStickChart.invalidate()
                    if (!isEmbedded) {
                        val type = orderShowType
                        // The position exposure needs orderShowType to contain "3" and is sent once
                        // until case 25 resets the flag. The list must be non-null in this path,
                        // or !! throws.
                        if (type != null && type.contains("3") && !positionExposureReported) {
                            if (!list!!.isEmpty()) {
                                val pair = viewModel.contractInfo.value?.showSymbolCoin()
                                DataAnalysis.trackEvent(
                                    "appExposure_Kline",
                                    mapOf(
                                        "pair" to pair,
                                        "asset_type" to "Futures",
                                        "button_name" to "Current_Positon",
                                        "number" to list.size.toString()
                                    )
                                )
                                positionExposureReported = true
                                Timber.d("dbg \u57cb\u70b9 \u5f53\u524d\u4ed3\u4f4d = ${list.size}")
                            }
                        }
                    }
                }
                16 -> {
                    // Each support flag toggles one button container. The row itself is hidden
                    // only when all four flags are false.
                    val bean = o as SymbolSupportBean
                    binding.netContainer.visibility = if (bean.grid) View.VISIBLE else View.GONE
                    binding.leverContainer.visibility = if (bean.margin) View.VISIBLE else View.GONE
                    binding.financingContainer.visibility = if (bean.earn) View.VISIBLE else View.GONE
                    binding.followContainer.visibility = if (bean.copyTrade) View.VISIBLE else View.GONE
                    binding.buttonContainer.visibility =
                        if (!bean.grid && !bean.margin && !bean.earn && !bean.copyTrade) View.GONE else View.VISIBLE
                }
                17 -> {
                    // An empty message falls back to the no-network string resource.
                    val message = o as String
                    val context = binding.root.context
                    PoloToast.show(
                        context,
                        if (message.length == 0) com.jallelor.sdk.SdkHelpers.getString(R.string.no_network, binding.root, "getString(...)") else message,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
                18 -> {
                    // Same fallback as case 17: an empty message shows the no-network text.
                    val message = o as String
                    val context = binding.root.context
                    PoloToast.show(
                        context,
                        if (message.length == 0) com.jallelor.sdk.SdkHelpers.getString(R.string.no_network, binding.root, "getString(...)") else message,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
                19 -> {
                    // If navRouter is null, neither screen is pushed, although the false branch
                    // still sends its view event.
                    val router = navRouter
                    // true opens the reminder info for this symbol, marked as not spot. false
                    // tracks the view and opens reminder creation with source "Kline".
                    if (o as Boolean) {
                        val bundle = Bundle()
                        bundle.putString("symbol", viewModel.symbol)
                        bundle.putBoolean("is_spot", false)
                        if (router != null) {
                            val transaction = RouterTransaction.with(CommonController(FragmentType.SYMBOL_REMINDER_INFO, bundle))
                            com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction)
                        }
                    } else {
                        DataAnalysis.trackEvent("appView_creatTicker", TicketReminderAnalysisHelp.buildBaseParams("Kline", "Future", viewModel.symbol))
                        val bundle = Bundle()
                        bundle.putString("symbol", viewModel.symbol)
                        bundle.putString("source", "Kline")
                        if (router != null) {
                            val transaction = RouterTransaction.with(CommonController(FragmentType.FUTURE_REMINDER_TICKER, bundle))
                            com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction)
                        }
                    }
                }
                20 -> {
                    // Only false stops the pull-to-refresh spinner. true leaves it as it is.
                    if (!(o as Boolean)) {
                        binding.mainContentRefreshLayout.isRefreshing = false
                    }
                }
                21 -> {
                    val view: TextView
                    val root: View
                    val resId: Int
                    // true labels the buttons Buy and Sell, and false labels them Open long and
                    // Open short. The buy label is set directly, and the sell label goes through
                    // setTextRes.
                    if (o as Boolean) {
                        binding.buyButton.text = binding.root.context.getString(R.string.buy)
                        view = binding.sellButton
                        root = binding.root
                        resId = R.string.sell
                    } else {
                        binding.buyButton.text = binding.root.context.getString(R.string.open_long)
                        view = binding.sellButton
                        root = binding.root
                        resId = R.string.open_short
                    }
                    com.jallelor.sdk.SdkHelpers.setTextRes(root, resId, view)
                }
                22 -> {
                    // Runs when contract info arrives. It sets precisions and formatters,
                    // refetches candles for the selected interval, may show the interval guide,
                    // and in embedded mode reloads the order book.
                    val info = o as KuMexInfo
                    // depth and settlePricePrecision both come from contractPricePrecision, and
                    // pricePrecision and volumePrecision both take volumePrecision.
                    depth = info.contractPricePrecision()
                    val embedded = isEmbedded
                    settlePricePrecision = info.contractPricePrecision()
                    pricePrecision = info.volumePrecision
                    volumePrecision = info.volumePrecision
                    val klineView = binding.candleStickChart
                    // Chart and depth formatters are rebuilt here, so they follow the precision of
                    // the newly loaded contract.
                    klineView.mainValueFormatter = CandlePriceFormatter(depth)
                    klineView.volumeValueFormatter = CandleVolumeFormatter(volumePrecision)
                    klineView.rateValueFormatter = CandlePercentFormatter()
                    val depthView = binding.depthView
                    depthView.priceFormatter = DepthPriceFormatter(depth)
                    depthView.volumeFormatter = DepthVolumeFormatter(volumePrecision)
                    binding.volTradingAmount.text = context.getString(
                        R.string.market_detail_24h_volume_trading,
                        info.getAmountUnit(binding.root.context)
                    )
                    binding.volBusinessAmount.text =
                        context.getString(R.string.market_detail_24h_volume_business, info.qCcy)
                    // Candles are refetched only if a header item is selected and its type is a
                    // futures interval. A selected "more" slot with a null type fetches nothing.
                    val selectedItem = chartHeaderAdapter.visibleItems.firstOrNull { it.selected }
                    if (selectedItem != null) {
                        val intervalType = selectedItem.type
                        if (intervalType != null && intervalType is FuturesIntervalType) {
                            binding.candleStickChart.setStyleLine(FuturesIntervalType.LINE == intervalType)
                            viewModel.fetchKlines(intervalType)
                        }
                    }
                    // The guide shows at most until it is dismissed, because the preference is
                    // written only in the dismiss listener. It never shows in embedded mode.
                    if (!sharedPreferences.getBoolean("kline_time_cycle_guide", false) && !embedded) {
                        if (chartHeaderAdapter.visibleItems.isNotEmpty()) {
                            // Scrolling to the last item brings the "more" slot at the end of the
                            // header into view before the popup is placed.
                            binding.chartHeader.scrollToPosition(chartHeaderAdapter.visibleItems.size - 1)
                        }
                        val popup = EasyPopup.create()
                            .setContentView(context, R.layout.popup_time_cycle_guide)
                            .setFocusAndOutsideEnable(true)
                            .setOnDismissListener { sharedPreferences.edit().putBoolean("kline_time_cycle_guide", true).apply() }
                            .apply()
                        val window = popup.popupWindow
                        // Only a popup that is not already showing is positioned and shown.
                        if (window == null || !window.isShowing) {
                            val intervalsLocation = intArrayOf(0, 0)
                            val moreLocation = intArrayOf(0, 0)
                            binding.chartHeader.getLocationOnScreen(intervalsLocation)
                            binding.arrowDownIcon.getLocationOnScreen(moreLocation)
                            // scrollEnd is the header's full scroll width plus its screen x. For
                            // example, range 900 and x 20 give 920. With the arrow at x 1000, the
                            // second branch gives 920 minus half the popup width minus 10dp. With
                            // the arrow at x 800, the first branch gives 800 minus half the width
                            // minus 18dp.
                            val scrollEnd = binding.chartHeader.computeHorizontalScrollRange() + intervalsLocation[0]
                            val moreX = moreLocation[0]
                            val xOffset: Int
                            if (scrollEnd > moreX) {
                                // 第一种情况：scrolllview快滚动到更多按钮
                                xOffset = moreX - popup.width / 2 - com.jallelor.sdk.SdkHelpers.dpToPx(18, binding.root, "getContext(...)").toInt()
                            } else {
                                // 第二种情况：scrolllview滚动未超过更多按钮
                                val startX = intervalsLocation[0]
                                xOffset = binding.chartHeader.computeHorizontalScrollRange() + startX -
                                    popup.width / 2 - com.jallelor.sdk.SdkHelpers.dpToPx(10, binding.root, "getContext(...)").toInt()
                            }
                            val anchor = binding.chartHeader
                            val startY = intervalsLocation[1]
                            // The popup sits just below the header: the header's screen top plus
                            // its height, minus 10 pixels.
                            val yOffset = binding.chartHeader.height + startY - 10
                            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset)
                        }
                    }
                    // Embedded mode has no separate order book subscription here. It loads one
                    // snapshot of the book for the new symbol to feed the depth chart.
                    if (embedded) {
                        val model = viewModel
                        val symbol = info.symbol
                        // Drop the order book of the previous symbol before switching
                        if (model.orderBookPrecision.length > 0) {
                            model.wsFutureRepository.unsubscribeOrderBook(model.orderBookSymbol)
                        }
                        model.orderBookSymbol = symbol
                        // pxScale is a comma-separated list of precisions. When it is empty, one
                        // is derived from tSz: 0.0100 becomes "0.01", zero becomes "0", and a null
                        // tSz gives "1".
                        var pxScale = info.pxScale
                        if (pxScale.isNullOrEmpty()) {
                            val tSz = info.tSz
                            pxScale = tSz?.let {
                                // Zero is replaced by a plain BigDecimal of scale 0, so
                                // toPlainString gives "0" and not a scaled zero such as "0.000".
                                if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()
                            }?.toPlainString() ?: "1"
                        }
                        val precisions = ArrayList<PrecisionType>()
                        // For example, "0.1,0.01" yields two entries, and only the first is marked
                        // selected.
                        pxScale.split(",").forEachIndexed { index, value ->
                            precisions.add(PrecisionType(index == 0, value))
                        }
                        val selected = precisions.firstOrNull { it.selected }
                        // split always returns at least one element, so precisions[0] exists as
                        // the fallback.
                        val precision = (selected ?: precisions[0]).displayName
                        val orderBookModel = viewModel
                        orderBookModel.orderBookPrecision = precision
                        // An empty precision sends no request.
                        if (precision.length > 0) {
                            // The subscription is added to the view model's composite disposable,
                            // so clearing that container disposes of it.
                            orderBookModel.futureRepository.getOrderBook(orderBookModel.orderBookSymbol, orderBookModel.orderBookPrecision, "100")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    // The book's 20 levels a side feed the depth chart
                                    { book -> orderBookModel.depthEvent.value = FuturesMarketDetailViewModel.dealOrderBookData(book.asks, book.bids) },
                                    { error -> Timber.e(error) }
                                )
                                .addTo(orderBookModel.compositeDisposable)
                        }
                    }
                }
                23 -> {
                    // A ticker update redraws with the price list already held by the view model.
                    val bean = o as WsTickerBean
                    updateTicker(bean, viewModel.priceList, viewModel.currency)
                }
                24 -> {
                    // The pair's first and second lists are passed to setDepthData in that order,
                    // each turned into price and amount pairs. showDepth is set first.
                    val pair = o as Pair<*, *>
                    showDepth = true
                    binding.depthView.setDepthData(
                        toPriceAmountPairs(pair.first as List<OrderBookListItem>),
                        toPriceAmountPairs(pair.second as List<OrderBookListItem>)
                    )
                }
                25 -> {
                    // Non-futures interval types are ignored.
                    val type = o as IntervalType
                    if (type is FuturesIntervalType) {
                        // Selection and load-more are switched off and the chart is emptied, so no
                        // candles of the old interval stay while the new ones load.
                        binding.candleStickChart.isSelectionEnabled = false
                        binding.candleStickChart.isLoadingMore = false
                        binding.candleStickChart.setStyleLine(FuturesIntervalType.LINE == type)
                        candleStickAdapter.replaceEntities(emptyList())
                        chartHeaderAdapter.selectInterval(type)
                        // The three exposure flags are cleared, so cases 6 and 15 may report again
                        // for this interval.
                        klineExposureReported = false
                        historyExposureReported = false
                        positionExposureReported = false
                        // The new type is passed together with the view model's current interval.
                        viewModel.fetchKlines(type, viewModel.currentIntervalType)
                        val editor = sharedPreferences.edit()
                        // The chosen interval is saved by its valueLocal key.
                        editor.putString("kline_chart_header_select", type.valueLocal)
                        editor.apply()
                    }
                }
                26 -> {
                    val list = o as List<IntervalType>
                    // Each listed interval is selected only if it equals the current one. The last
                    // item is the "more" slot. For example, list [1m, 5m] with current 1h gives 1m
                    // and 5m unselected, then a selected slot holding 1h.
                    val items = list.map { ChartHeaderItem(it, false, it == viewModel.currentIntervalType) }.toMutableList()
                    items.add(
                        ChartHeaderItem(
                            if (list.contains(viewModel.currentIntervalType)) null else viewModel.currentIntervalType,
                            true,
                            !list.contains(viewModel.currentIntervalType)
                        )
                    )
                    chartHeaderAdapter.updateItems(items)
                    val prefs = sharedPreferences
                    val keys = ArrayList(list.map { it.valueLocal })
                    // The shown intervals are saved by their valueLocal keys.
                    prefs.setCandleIntervalTypes(keys)
                }
                27 -> {
                    // The id string is the order filter. Cases 6 and 15 check it for "2" and "3".
                    val ids = o as String
                    sharedPreferences.edit().putString("order_show_type", ids).apply()
                    orderShowType = ids
                    candleStickAdapter.updateOrders("future", orderShowType ?: "", orderList, positionList)
                    binding.candleStickChart.invalidate()
                }
                // Case 28 returns the result of submitOrder.
                28 -> return submitOrder(o)
                else -> {
                    // Besides case 29 from submitOrder, any other unlisted case also ends loading
                    // and shows the message, if there is one.
                    val error = o as Throwable
                    setLoading(false)
                    error.message?.let { message ->
                        PoloToast.show(binding.root.context, message, iconId = R.drawable.design_svg_polotoast_negative)
                    }
                }
            }
        }
        // Every branch except case 28 reaches this line, and case 28 returns Unit as well.
        return Unit
    }

    /**
     * Turns on loading and sends the order built from the entity's stop map. Success turns loading
     * off, and an error is routed to a new handler with case 29, which reaches invoke's else
     * branch.
     */
    private fun submitOrder(o: Any?): Any {
        val entity = o as KuMexOrderRequestEntity
        val controller = this.controller
        controller.setLoading(true)
        val model = controller.viewModel
        val stopMap = entity.getStopMap()
        // The subscription is added to the view model's composite disposable, so clearing that
        // container disposes of it.
        model.futureRepository.requestOrder(stopMap)
            .subscribe(
                // A placed order ends the loading; an error goes to case 29.
                { controller.setLoading(false) },
                { FuturesMarketDetailHandler(controller, 29)(it) }
            )
            .addTo(controller.viewModel.compositeDisposable)
        return Unit
    }
}
