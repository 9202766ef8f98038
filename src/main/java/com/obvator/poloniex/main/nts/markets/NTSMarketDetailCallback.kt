/*
 * Routes UI events and view-model emissions for a spot market detail screen to one controller,
 * with an integer action code choosing the branch. Each branch casts the untyped argument to the
 * type that code expects, such as a View for clicks, a fetch result, a ticker or symbol info. It
 * then updates the controller's views, adapters and fields, navigates or sends analytics. The
 * controller's binding, candle and header adapters, precision fields and flags such as isPaused
 * and hasExposureLogged are the state shared between branches. Candle data usually follows one
 * order: an interval pick in the default branch clears the chart and fetches, code 10 fills or
 * extends it, and code 11 applies live updates.
 */
package com.obvator.poloniex.main.nts.markets

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.SymbolHistoryRateBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolSupportBean
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.candlestick.chart.formatter.SimpleTimeFormatter
import com.obvator.poloniex.databinding.MarketDetailsControllerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setCandleIntervalTypes
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController.Companion.applyChangeColor
import com.obvator.poloniex.main.nts.candlestick.CandlePercentFormatter
import com.obvator.poloniex.main.nts.candlestick.CandlePriceFormatter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.CandleVolumeFormatter
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.candlestick.DepthPriceFormatter
import com.obvator.poloniex.main.nts.candlestick.DepthVolumeFormatter
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import com.zyyoona7.popup.EasyPopup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Each instance pairs one action code with one controller. Every branch casts param1 with as, so
 * passing an argument of the wrong type for the code throws ClassCastException instead of being
 * ignored.
 */
class NTSMarketDetailCallback(private val controller: NTSMarketDetailController, private val action: Int) : (Any?) -> Any {
    /**
     * Always returns Unit. Callers get nothing back, and all effects land on the controller, its
     * view model, navigation or analytics.
     */
    override fun invoke(param1: Any?): Any {
        when (action) {
            // Buy click: leaves this screen, switches the bottom navigation to Trade and publishes
            // the current symbol with true. Code 1 does the same with false.
            0 -> (param1 as View).let {
                val navRouter = controller.navRouter
                navRouter?.popCurrentController()
                // Only the pop is guarded by the null check on navRouter. The bottom screen
                // switch, publish and tracking still run when no router is attached.
                controller.viewModel.navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
                TradePageManager.publish(TradePageParam(controller.viewModel.currentSymbol, true))
                controller.trackClick("Buy")
            }
            // Sell click: same steps as code 0, but the publish flag is false and the tracked
            // label is Sell.
            1 -> (param1 as View).let {
                val navRouter = controller.navRouter
                navRouter?.popCurrentController()
                controller.viewModel.navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
                TradePageManager.publish(
                    TradePageParam(
                        controller.viewModel.currentSymbol,
                        false
                    )
                )
                controller.trackClick("Sell")
            }
            // Shows the depth view and records a view event with true. The interval branch at the
            // end hides the depth view again.
            2 -> (param1 as View).let {
                controller.setDepthViewVisible(true)
                controller.trackView(true)
            }
            // Opens the candle screen for the current symbol. Nothing happens when navRouter is
            // null.
            3 -> (param1 as View).let {
                val router = controller.navRouter
                if (router != null) {
                    val symbol = controller.viewModel.currentSymbol
                    val navigationController = NTSMarketCandleController()
                    navigationController.symbol = symbol
                    val transaction =
                        RouterTransaction.with(navigationController).pushChangeHandler(VerticalChangeHandler()).popChangeHandler(VerticalChangeHandler())
                    router.pushController(transaction)
                }
            }
            // Grid click: builds a relative deep link from the current symbol by plain string
            // concatenation and hands it to the navigation manager.
            4 -> (param1 as View).let {
                controller.trackClick("Grid")
                val navigationManager = controller.navigationManager
                val uri = Uri.parse("strategy/spot-grid/" + controller.viewModel.currentSymbol)
                // subscribe() is given no callbacks, so this branch does not react to the
                // navigation result or its errors.
                uri.navigateToUri(navigationManager).subscribe()
            }
            5 -> (param1 as View).let {
                controller.trackClick("Earn")
                val navigationManager = controller.navigationManager
                // If no SymbolInfo has been emitted yet, the ?. chain yields null and string
                // concatenation writes the text null into the currency parameter.
                val uri =
                    Uri.parse("earn/subscribe?currency=" + (controller.viewModel.symbolInfoLiveData.value as SymbolInfo?)?.baseCurrencyName)
                uri.navigateToUri(navigationManager).subscribe()
            }
            6 -> (param1 as View).let {
                controller.trackClick("Margin")
                // Margin pops the current controller before navigating. Grid and Earn navigate
                // without popping.
                val navRouter = controller.navRouter
                navRouter?.popCurrentController()
                val navigationManager = controller.navigationManager
                val uri = Uri.parse("spot/" + controller.viewModel.currentSymbol)
                uri.navigateToUri(navigationManager).subscribe()
            }
            7 -> (param1 as View).let {
                controller.trackClick("Copy_Trading")
                // Copy trading is pushed on the parent controller's router, not on navRouter.
                // Without a parent router, nothing is pushed. The tag lets the router look the
                // transaction up by name.
                val parentRouter = controller.parentController?.router
                if (parentRouter != null) {
                    val copyTradeController = CommonController(FragmentType.COPY_TRADING)
                    val transaction = RouterTransaction.with(copyTradeController).pushChangeHandler(VerticalChangeHandler()).popChangeHandler(VerticalChangeHandler()).tag("futures_follower_center")
                    parentRouter.pushController(transaction)
                }
            }
            8 -> {
                // param1 must be a non-null String. An empty message falls back to the no_network
                // string, so an empty error still shows something.
                val errorMsg = param1 as String
                val binding = controller.binding as MarketDetailsControllerBinding
                PoloToast.show(
                    binding.root.context,
                    if (errorMsg.isEmpty()) binding.root.context.getString(R.string.no_network) else errorMsg,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            // Shows or hides the chart's loading indicator from a Boolean.
            9 -> {
                val binding = controller.binding as MarketDetailsControllerBinding
                if (param1 as Boolean) {
                    binding.candleStickChart.showLoading()
                } else {
                    binding.candleStickChart.hideLoading()
                }
            }
            // Applies a candle fetch result. Any non-empty error only shows a toast and leaves the
            // chart untouched. With no error, a load-more result is prepended as older candles,
            // and any other result replaces the whole data set.
            10 -> {
                val result = param1 as KLineFetchResult<CandleStickLineEntity>
                val error = result.error
                val data = result.entities
                if (error.isNullOrEmpty()) {
                    if (result.isLoadMore) {
                        controller.candleStickAdapter.prependEntities(data)
                    } else {
                        val binding = controller.binding as MarketDetailsControllerBinding
                        val intervalType = result.intervalType
                        // The time formatters for the result's interval are set before
                        // replaceEntities, so the new candles are drawn with that interval's axis
                        // and touch formats.
                        binding.candleStickChart.timeFormatter = SimpleTimeFormatter(intervalType.timeFormatterInChartView)
                        binding.candleStickChart.dateTimeFormatter = SimpleTimeFormatter(intervalType.timeFormatterInTouchView)
                        binding.candleStickChart.animator?.start()
                        controller.candleStickAdapter.replaceEntities(data)
                        // The exposure event fires only outside compact mode, only when
                        // orderShowType contains 2, and only while isPaused is false. For example,
                        // 100 entities of which 3 have a non-null kline send number 3. Setting
                        // isPaused to true stops repeats until an interval change resets it.
                        if (controller.isCompactMode.not()) {
                            // Comparing with true makes a null orderShowType count as false.
                            if (true == controller.orderShowType?.contains("2")) {
                                val list = mutableListOf<CandleStickLineEntity>()
                                data.forEach {
                                    if (it.kline != null) {
                                        list.add(it)
                                    }
                                }
                                if (controller.isPaused.not() && list.size > 0) {
                                    DataAnalysis.trackEvent(
                                        "appExposure_Kline",
                                        mapOf(
                                            "pair" to controller.viewModel.currentSymbol,
                                            "asset_type" to "Spot",
                                            "button_name" to "Historical_Commissions",
                                            "number" to list.size.toString(),
                                            "tag" to controller.symbolTag
                                        )
                                    )
                                    controller.isPaused = true
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(result.error)
                }
            }
            // Live candle update, compared with the last entity by timestamp. If the last is 1000
            // and the incoming one is 1060, it is appended. An incoming 1000 overwrites the last
            // slot. An incoming 940 is dropped. An empty adapter is replaced with the single
            // candle.
            11 -> (param1 as CandleStickLineEntity).let {
                controller.candleStickAdapter.run {
                    val originDataList = entities
                    val data = entities
                    if (originDataList.size > 0) {
                        // originDataList and data both refer to entities, so this reads the
                        // current last candle.
                        val originData = data[data.size - 1] as CandleStickLineEntity
                        val delta = it.timestamp - originData.timestamp
                        if (delta > 0) {
                            appendEntities(listOf(it))
                        } else if (delta == 0L) {
                            setEntity(data.size - 1, it)
                        }
                    } else {
                        replaceEntities(listOf(it))
                    }
                }
            }
            // Replaces the interval header items with the emitted list.
            12 -> (param1 as List<ChartHeaderItem>).let {
                controller.chartHeaderAdapter.updateItems(it)
            }
            // Forwards the refresh state to the listener. It is skipped when no listener is set.
            13 -> {
                val isRefreshing = param1 as Boolean
                controller.marketDetailsListener?.onRefreshingChanged(isRefreshing)
            }
            14 -> {
                // Rates may be null. Nothing updates until a ticker value exists.
                val rates = param1 as List<ExchangeRate>?
                (controller.viewModel.tickerLiveData.value as SymbolTicker?)?.let {
                    // Rates are combined with the ticker and the view model's current search
                    // keyword.
                    controller.updateTicker(it, rates, controller.viewModel.searchKeyword)
                }
            }
            15 -> {
                // Only the first trade in the list decides the color. An empty list gives a null
                // side, and that null is still passed to tradeTypeColor.
                val tradeType = (param1 as List<NTSRecentTrade>).firstOrNull()?.takerSide
                val binding = controller.binding as MarketDetailsControllerBinding
                // When no color comes back, the text color, the stored lastPriceColor and the
                // listener call are all skipped.
                binding.root.context.getThemeColorOrNull(tradeType.tradeTypeColor())?.let { color ->
                    binding.lastPriceCrypto.setTextColor(color)

                    // The color is kept on the controller so the listener gets it together with
                    // the cached daily change color and texts.
                    controller.lastPriceColor = color
                    controller.marketDetailsListener?.onRangeChanged(
                        color,
                        controller.dailyChangeColor,
                        controller.lastPriceText,
                        controller.dailyChangeText
                    )
                }
            }
            16 -> {
                // Only a true value shows the success toast. False does nothing here.
                val success = param1 as Boolean
                if (success) {
                    val binding = controller.binding as MarketDetailsControllerBinding
                    PoloToast.show(
                        binding.root.context,
                        binding.root.context.getString(R.string.trade_cancel_order_success),
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_positive
                    )
                }
            }
            // True opens the reminder info screen with the symbol and is_spot. False records an
            // analytics event and opens the ticker reminder creation screen with source Kline. The
            // event fires even without a router, because only the pushes are guarded.
            17 -> {
                val router = controller.navRouter
                val startReminder = param1 as Boolean
                if (startReminder) {
                    val bundle = Bundle()
                    bundle.putString("symbol", controller.viewModel.currentSymbol)
                    bundle.putBoolean("is_spot", true)
                    if (router != null) {
                        val reminderController = CommonController(FragmentType.SYMBOL_REMINDER_INFO, bundle)
                        router.pushController(RouterTransaction.with(reminderController))
                    }
                } else {
                    DataAnalysis.trackEvent(
                        "appView_creatTicker",
                        TicketReminderAnalysisHelp.buildBaseParams("Kline", "Spot", controller.viewModel.currentSymbol)
                    )
                    val bundle = Bundle()
                    bundle.putString("symbol", controller.viewModel.currentSymbol)
                    bundle.putString("source", "Kline")
                    if (router != null) {
                        val reminderController = CommonController(FragmentType.SPOT_REMINDER_TICKER, bundle)
                        router.pushController(RouterTransaction.with(reminderController))
                    }
                }
            }
            18 -> {
                val isRefreshing = param1 as Boolean
                // Only ends the refresh spinner. A true value is ignored here.
                if (!isRefreshing) {
                    (controller.binding as MarketDetailsControllerBinding).mainContentRefreshLayout.isRefreshing = false
                }
            }
            // The post-only countdown shows only while serverTime lies in [visibleStartTime,
            // tradableStartTime). For example, with visible 1000, tradable 5000 and server 3000,
            // the duration is 2000. Outside that window the container is hidden. With no
            // SymbolInfo, nothing changes.
            19 -> {
                val serverTime = param1 as Long
                Timber.d(
                    "serverTime = $serverTime"
                )
                val symbolInfo = controller.viewModel.symbolInfoLiveData.value as SymbolInfo?
                if (symbolInfo != null) {
                    Timber.d(
                        "tradableStartTime = ${symbolInfo.tradableStartTime}"
                    )
                    // Both bounds are converted with toLong, so they must be numeric. The Date
                    // built below treats tradableStartTime as epoch milliseconds.
                    if (serverTime >= symbolInfo.visibleStartTime.toLong() && serverTime < symbolInfo.tradableStartTime.toLong()) {
                        val duration = symbolInfo.tradableStartTime.toLong() - serverTime
                        // Any running timer is cancelled before it is replaced, so two timers
                        // never drive the same views.
                        controller.postOnlyCountDownTimer?.cancel()
                        val binding = controller.binding as MarketDetailsControllerBinding
                        binding.postOnlyCountDownContainer.visibility = View.VISIBLE
                        if (controller.sharedPrefs.isDarkThemeEnabled()) {
                            binding.postOnlyLogo.setImageResource(R.drawable.svg_post_only_cowndown_kline_logo_dark)
                        } else {
                            binding.postOnlyLogo.setImageResource(R.drawable.svg_post_only_kline_logo)
                        }
                        val countDownTimer = PostOnlyCountDownTimer(duration, controller)
                        controller.postOnlyCountDownTimer = countDownTimer
                        countDownTimer.start()

                        // The start time is shown in the device's default locale and time zone.
                        val simpleDateFormat = SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault())
                        binding.tradeTimeText.text = binding.root.context.getString(
                            R.string.trading_start_time,
                            simpleDateFormat.format(Date(symbolInfo.tradableStartTime.toLong()))
                        )

                    } else {
                        val binding = controller.binding as MarketDetailsControllerBinding
                        binding.postOnlyCountDownContainer.visibility = View.GONE
                    }

                }
            }
            20 -> {
                val bean = param1 as SymbolHistoryRateBean
                val binding = controller.binding as MarketDetailsControllerBinding
                binding.cycleRateBinding.tvRate1day.text =
                    FormatUtils.formatChangePercent(if (bean.rate1day.isNullOrEmpty()) null else bean.rate1day?.toDouble())
                binding.cycleRateBinding.tvRate7day.text =
                    FormatUtils.formatChangePercent(if (bean.rate7day.isNullOrEmpty()) null else bean.rate7day?.toDouble())
                binding.cycleRateBinding.tvRate30day.text =
                    FormatUtils.formatChangePercent(if (bean.rate30day.isNullOrEmpty()) null else bean.rate30day?.toDouble())
                binding.cycleRateBinding.tvRate90day.text =
                    FormatUtils.formatChangePercent(if (bean.rate90day.isNullOrEmpty()) null else bean.rate90day?.toDouble())
                binding.cycleRateBinding.tvRate180day.text =
                    FormatUtils.formatChangePercent(if (bean.rate180day.isNullOrEmpty()) null else bean.rate180day?.toDouble())
                binding.cycleRateBinding.tvRate1year.text =
                    FormatUtils.formatChangePercent(if (bean.rate1year.isNullOrEmpty()) null else bean.rate1year?.toDouble())
                binding.cycleRateBinding.tvRate1day.applyChangeColor(bean.rate1day)
                binding.cycleRateBinding.tvRate7day.applyChangeColor(bean.rate7day)
                binding.cycleRateBinding.tvRate30day.applyChangeColor(bean.rate30day)
                binding.cycleRateBinding.tvRate90day.applyChangeColor(bean.rate90day)
                binding.cycleRateBinding.tvRate180day.applyChangeColor(bean.rate180day)
                binding.cycleRateBinding.tvRate1year.applyChangeColor(bean.rate1year)
                binding.cycleRateBinding.llCycleContainer.visibility =
                    if (bean.isShow && controller.isCompactMode.not()) View.VISIBLE else View.GONE
            }
            21 -> {
                val support = param1 as SymbolSupportBean
                val binding = controller.binding as MarketDetailsControllerBinding
                // Each feature button shows only when its flag is set. The shared button container
                // shows if at least one flag is set.
                binding.netContainer.visibility = if (support.grid) View.VISIBLE else View.GONE
                binding.leverContainer.visibility = if (support.margin) View.VISIBLE else View.GONE
                binding.financingContainer.visibility = if (support.earn) View.VISIBLE else View.GONE
                binding.followContainer.visibility = if (support.copyTrade) View.VISIBLE else View.GONE
                binding.buttonContainer.visibility = if (support.grid || support.margin || support.earn || support.copyTrade) View.VISIBLE else View.GONE
                // The view is tracked with false, unlike code 2, which passes true.
                controller.trackView(false)
            }
            22 -> {
                // Precisions are stored first because the chart and depth formatters created below
                // read them. This makes the symbol's scales take effect on the next draw.
                val symbolInfo = param1 as SymbolInfo
                controller.pricePrecision = symbolInfo.tradeLimit.priceScale.toInt()
                controller.amountPrecision = symbolInfo.tradeLimit.amountScale.toInt()
                controller.quantityPrecision = symbolInfo.tradeLimit.quantityScale.toInt()
                controller.marketDetailsListener?.onOrderPlaced(
                    symbolInfo.displayName,
                    symbolInfo.baseCurrencyName,
                    symbolInfo.symbolTags
                )
                val binding = controller.binding as MarketDetailsControllerBinding
                binding.candleStickChart.mainValueFormatter = CandlePriceFormatter(controller.pricePrecision)
                binding.candleStickChart.volumeValueFormatter = CandleVolumeFormatter(controller.quantityPrecision)
                binding.candleStickChart.rateValueFormatter = CandlePercentFormatter()

                binding.depthView.priceFormatter = DepthPriceFormatter(controller.pricePrecision)
                binding.depthView.volumeFormatter = DepthVolumeFormatter(controller.quantityPrecision)
                binding.volTradingLabel.text = controller.context
                    .getString(
                        R.string.market_detail_24h_volume_trading, symbolInfo.baseCurrencyName
                    )
                binding.volBusinessLabel.text = controller.context
                    .getString(
                        R.string.market_detail_24h_volume_business, symbolInfo.quoteCurrencyName
                    )
                // Candles are re-fetched for the selected header item only when it is a
                // SpotIntervalType. With no selected item, nothing is fetched.
                val selectedItem = controller.chartHeaderAdapter.visibleItems.firstOrNull { it.selected }
                selectedItem?.type?.also {
                    if (it is SpotIntervalType) {
                        binding.candleStickChart.setStyleLine(SpotIntervalType.LINE.instance == it)
                        controller.viewModel.fetchKlines(it)
                    }
                }
                // The ticker reminder guide is requested only after the cross margin guide flag is
                // set and while the reminder guide flag is still false.
                if (controller.sharedPrefs.getBoolean("guide_cross_margin_show", false)) {
                    if (!controller.sharedPrefs.getBoolean("guide_for_ticker_reminder", false)) {
                        controller.marketDetailsListener?.onShowTickerReminderGuide()
                    }
                }
                // The time cycle guide repeats until it is dismissed, because dismissal writes
                // kline_time_cycle_guide. The header first scrolls to its last item, which is the
                // custom interval entry added by code 25.
                if (!controller.sharedPrefs.getBoolean("kline_time_cycle_guide", false) && controller.isCompactMode.not()) {
                    if (controller.chartHeaderAdapter.visibleItems.isNotEmpty()) {
                        binding.chartHeader.scrollToPosition(controller.chartHeaderAdapter.visibleItems.size - 1)
                    }
                    // A popup that is already showing is reused. Otherwise a new one is built. The
                    // show call below runs only when the popup is not showing, so repeated
                    // SymbolInfo emissions do not stack guides.
                    val shownPopup = controller.timeCycleGuidePopup?.takeIf { it.popupWindow?.isShowing == true }
                    val popup = shownPopup ?: EasyPopup.create()
                        .setContentView(controller.context, R.layout.popup_time_cycle_guide)
                        .setFocusAndOutsideEnable(true)
                        .setOnDismissListener { controller.sharedPrefs.edit().putBoolean("kline_time_cycle_guide", true).apply() }
                        .apply()
                    controller.timeCycleGuidePopup = popup
                    val popupWindow = popup.popupWindow
                    if (popupWindow == null || !popupWindow.isShowing) {
                        val headerLocation = intArrayOf(0, 0)
                        val anchorLocation = intArrayOf(0, 0)
                        binding.chartHeader.getLocationOnScreen(headerLocation)
                        binding.arrowDownIcon.getLocationOnScreen(anchorLocation)
                        // Center the guide under the end of the interval list, or under the anchor when the list runs past it
                        val headerEnd = binding.chartHeader.computeHorizontalScrollRange() + headerLocation[0]
                        // For example, with anchor x 900, popup width 200 and 18dp equal to 36px at
                        // density 2, offsetX = 900 - 100 - 36 = 764.
                        val offsetX = if (headerEnd > anchorLocation[0]) {
                            anchorLocation[0] - popup.width / 2 - TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                18f,
                                binding.root.context.resources.displayMetrics
                            ).toInt()
                        } else {
                            // Example: a scroll range of 600, header x 0, popup width 200 and 10dp
                            // as 20px at density 2 give 600 + 0 - 100 - 20 = 480.
                            binding.chartHeader.computeHorizontalScrollRange() + headerLocation[0] - popup.width / 2 -
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    binding.root.context.resources.displayMetrics
                                ).toInt()
                        }
                        val chartHeaderList = binding.chartHeader
                        // Places the popup just below the header's bottom edge. The 10 is
                        // subtracted in raw pixels, not dp.
                        val offsetY = binding.chartHeader.height + headerLocation[1] - 10
                        popup.showAtLocation(chartHeaderList, 0, offsetX, offsetY)
                    }
                }
            }
            23 -> {
                // The view model's orderTypeLiveData value is passed as the exchange rate list for
                // this ticker update.
                val ticker = param1 as SymbolTicker
                controller.updateTicker(
                    ticker,
                    controller.viewModel.orderTypeLiveData.value as List<ExchangeRate>?,
                    controller.viewModel.searchKeyword
                )
            }
            24 -> {
                val books = param1 as NTSOrderBooks
                // Sets trackTabAnalytics on every order book update, then redraws the depth view
                // with bids and asks.
                controller.trackTabAnalytics = true
                val binding = controller.binding as MarketDetailsControllerBinding
                binding.depthView.setDepthData(books.bids, books.asks)
            }
            25 -> {
                // Builds one header item per interval, marked selected when it equals
                // selectedInterval2. A trailing custom item follows it.
                val intervals = param1 as List<IntervalType>
                val items = intervals.map {
                    ChartHeaderItem(it, false, it == controller.viewModel.selectedInterval2)
                }.toMutableList()
                // The custom item carries selectedInterval2 and is selected only when that
                // interval is not in the list. For example, [1m, 5m] with 1h selected gives
                // custom(1h, selected). With 5m selected, it gives custom(null, unselected).
                val customInterval = if (intervals.contains(controller.viewModel.selectedInterval2)) null else controller.viewModel.selectedInterval2
                val customIntervalSelected = intervals.contains(controller.viewModel.selectedInterval2).not()
                items.add(
                    ChartHeaderItem(customInterval, true, customIntervalSelected)
                )
                controller.chartHeaderAdapter.updateItems(items)
                // The interval list is saved by valueLocal, so the same header can be rebuilt
                // later.
                controller.sharedPrefs.setCandleIntervalTypes(ArrayList(intervals.map { it.valueLocal }))
            }
            26 -> (param1 as View).let {
                val chart = (controller.binding as MarketDetailsControllerBinding).candleStickChart
                // Toggles MA on the chart, then passes the resulting status to setIndicatorStatus.
                // Codes 27 and 28 do the same for EMA and BOLL.
                controller.setIndicatorStatus(controller.toggleCandleStickStatus(chart, Status.MA))
            }
            27 -> (param1 as View).let {
                val chart = (controller.binding as MarketDetailsControllerBinding).candleStickChart
                controller.setIndicatorStatus(controller.toggleCandleStickStatus(chart, Status.EMA))
            }
            28 -> (param1 as View).let {
                val chart = (controller.binding as MarketDetailsControllerBinding).candleStickChart
                controller.setIndicatorStatus(controller.toggleCandleStickStatus(chart, Status.BOLL))
            }
            else -> (param1 as IntervalType).let {
                // Any code other than 0 to 28 treats param1 as an IntervalType. Only spot
                // intervals are handled; other types do nothing.
                if (it is SpotIntervalType) {
                    controller.setDepthViewVisible(false)
                    (controller.binding as MarketDetailsControllerBinding).candleStickChart.styleLine = false
                    val chart = (controller.binding as MarketDetailsControllerBinding).candleStickChart
                    chart.setStyleLine(SpotIntervalType.LINE.instance == it)
                    // Clears the old candles before fetching, so the previous interval's data is
                    // not shown while code 10 waits for the new result.
                    controller.candleStickAdapter.replaceEntities(emptyList())
                    controller.chartHeaderAdapter.selectInterval(it)
                    // Resets both exposure flags, so the next code 10 result for this interval can
                    // send the exposure event again.
                    controller.hasExposureLogged = false
                    controller.isPaused = false
                    controller.viewModel.fetchKlines(it, controller.viewModel.selectedInterval2)
                    // Saves the chosen interval's valueLocal under kline_chart_header_select.
                    controller.sharedPrefs.edit().putString("kline_chart_header_select", it.valueLocal).apply()
                }
            }
        }
        // Unit satisfies the Any return type for every branch.
        return Unit
    }
}
