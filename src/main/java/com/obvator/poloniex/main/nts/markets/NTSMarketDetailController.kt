/*
 * Shows the market detail screen for one spot trading pair: a ticker header, a candlestick chart
 * with main and sub indicators, a depth view, an order book and trades pager, and bottom action
 * buttons. onContextAvailable reads the theme and order-display settings, and onViewCreated wires
 * listeners, adapters and the compact layout. initObservers restores the saved interval and
 * indicators and switches the view model to symbolName. initViews subscribes to the view model's
 * flow and LiveData, which push orders, ticker, candles and events into the views.
 * SharedPreferences keys keep the interval, indicator and order-display choices across screens. In
 * compact mode most of the screen is hidden and both indicator setters return at once.
 */
package com.obvator.poloniex.main.nts.markets

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.FontCache
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.CancelAllOrderBody
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.KlineShowTypeBean
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.design.extensions.setOnClickAction
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.databinding.MarketDetailsControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.kline.SpotIntervalTypeManager
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.KlineSpotOrderEntity
import com.obvator.poloniex.main.nts.markets.dialog.OrderShowSetDialog
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.utils.StatusBarChanger
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zyyoona7.popup.EasyPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NTSMarketDetailController :
    BaseMarketDetailsController<MarketDetailsControllerBinding, SpotMarketDetailViewModel>,
    IntervalTypeChangedListener {

    /**
     * Created in onViewCreated; setChildIndicator reads it, so outside compact mode it must not
     * run before onViewCreated.
     */
    lateinit var indicatorSubAdapter: IndicatorSubAdapter

    /**
     * Stays false until the scroll view first scrolls, so tab selections made before that log no
     * click event; once true it is never reset.
     */
    var trackTabAnalytics = false

    /**
     * Decimal places that updateTicker passes to FormatUtils for prices, volume and turnover; they
     * stay 0 until something assigns them.
     */
    var pricePrecision = 0
    var quantityPrecision = 0
    var amountPrecision = 0

    lateinit var pagerAdapter: NTSMarketDetailPagerAdapter

    /**
     * Holds the dark-theme setting read in onContextAvailable; the status bar uses it as dark mode
     * and the chart's isLightTheme is its inverse.
     */
    var isChartCompact = false
    /**
     * Comma-separated ids of the order kinds drawn on the chart, "1,2,3" by default; "1" also
     * gates the open-orders exposure event, and the order-display dialog replaces it.
     */
    var orderShowType: String? = null
    /**
     * Set after the first exposure event, so appExposure_Kline is sent at most once per controller
     * instance.
     */
    var hasExposureLogged = false
    var isPaused = false
    /**
     * Theme colors and fonts used by styleIndicatorButton; they are set in onViewCreated, so
     * styling must happen after it.
     */
    var textColorNormal = 0
    var textColorSelected = 0
    lateinit var fontNormal: Typeface
    lateinit var fontSelected: Typeface

    /**
     * Cancelled in onDestroyView, so its ticks stop writing into the binding once the view is
     * gone.
     */
    var postOnlyCountDownTimer: PostOnlyCountDownTimer? = null

    /**
     * Built in initObservers from the root view's context; onRetry shows it when the view model
     * has no pendingRefresh.
     */
    lateinit var signInBottomSheet: SignInBottomSheetDialog

    /**
     * Receives the price and daily-change text and colors at the end of each successful
     * updateTicker.
     */
    var marketDetailsListener: MarketDetailsListener? = null
    override val title: String
        get() = "Market Detail Controller"

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPrefs: SharedPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Updated from the saved preference, from header taps and from the view model's
     * selectedInterval stream.
     */
    var selectedInterval: SpotIntervalType? = null
    /**
     * Rebuilt as a new list on each userOrdersState emission and handed to the chart adapter.
     */
    var orderEntities: ArrayList<KlineSpotOrderEntity>? = null

    lateinit var chartHeaderAdapter: ChartHeaderAdapter

    /**
     * Conductor recreates controllers through this no-argument constructor, after which symbolName
     * and the other constructor fields hold their defaults; RETAIN_DETACH keeps the view while the
     * controller is detached.
     */
    constructor() : super() {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * navRouter is used only to go back when the view model fires navigateEvent; fromTradePage
     * makes symbol switches publish to the trade page.
     */
    constructor(
        navRouter: Router,
        symbolName: String,
        fromTradePage: Boolean,
        showSpinner: Boolean,
        isCompactMode: Boolean
    ) : this() {
        this.fromTradePage = fromTradePage
        this.symbolName = symbolName
        this.isCompactMode = isCompactMode
        this.showSpinner = showSpinner
        this.navRouter = navRouter
    }

    var symbolName: String = ""
    // The time-cycle guide popup last created, so a repeated symbol info does not stack another one.
    var timeCycleGuidePopup: EasyPopup? = null
    /**
     * Lazy, so the same adapter instance is attached to the chart in onViewCreated and later fed
     * orders by the orders collector.
     */
    val candleStickAdapter by lazy { CandleStickChartAdapter() }
    val statusBarChanger = StatusBarChanger()
    override val viewModel by viewModels<SpotMarketDetailViewModel> { viewModelFactory }

    /**
     * Only the bottom inset is applied, as bottom padding of bottomContainer; top is ignored. For
     * example bottom = 48 sets a bottom padding of 48 px and keeps the left, top and right
     * padding.
     */
    override fun onResultDelivered(top: Int, bottom: Int) {
        binding.bottomContainer.setPadding(
            binding.bottomContainer.paddingLeft,
            binding.bottomContainer.paddingTop,
            binding.bottomContainer.paddingRight,
            bottom
        )
    }


    /**
     * attachToRoot is false because Conductor adds the returned view to the container itself.
     */
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = MarketDetailsControllerBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // Read here, before the view is built, because onViewCreated uses isChartCompact to set
        // the chart theme.
        isChartCompact = sharedPrefs.isDarkThemeEnabled()
        orderShowType = sharedPrefs.getString("order_show_type", "1,2,3")

        statusBarChanger.apply {
            this.isDarkMode = isChartCompact
        }

    }

    /**
     * Restores persisted chart choices, then loads the pair; a missing or null interval value
     * falls back to "HOUR_4".
     */
    override fun initObservers() {
        val savedIntervalValue = sharedPrefs.getString(
            "kline_chart_header_select",
            "HOUR_4"
        )
        val savedInterval = SpotIntervalTypeManager.fromLocalValue(savedIntervalValue ?: "HOUR_4")
        selectedInterval = savedInterval
        // Candles for the restored interval are requested before switchSymbol is called below.
        viewModel.postKlineData(savedInterval)

        val savedIndicatorValue =
            sharedPrefs.getString("spot_candle_stick_state", "MA") ?: "MA"
        // valueOf throws IllegalArgumentException for an unknown stored name, which falls back to
        // MA; the stored "NONE" written by toggleCandleStickStatus maps to Status.NONE.
        val savedIndicator = try {
            Status.valueOf(savedIndicatorValue)
        } catch (e: Exception) {
            Status.MA
        }
        setIndicatorStatus(savedIndicator)

        val subIndicatorValue = sharedPrefs.getString(
            "spot_candle_child_stick_state",
            "MACD"
        ) ?: "MACD"
        // Same fallback rule for the sub chart: an unreadable stored name becomes MACD.
        val subIndicator = try {
            ChildType.valueOf(subIndicatorValue)
        } catch (e: Exception) {
            ChildType.MACD
        }
        setChildIndicator(subIndicator)

        // Called with false here; pull-to-refresh, chart refresh, cancel success and the countdown
        // finish call it with true.
        viewModel.switchSymbol(symbolName, false)
        // INVISIBLE rather than GONE keeps the bottom bar's space in the layout while the strategy
        // button shows.
        if (showSpinner) {
            binding.createStrategyButton.visibility = View.VISIBLE
            binding.bottomContainer.visibility = View.INVISIBLE
        }
        binding.markPriceText.visibility = View.GONE
        binding.markPriceHintText.visibility = View.GONE
        signInBottomSheet = SignInBottomSheetDialog(binding.root.context)
    }


    override fun initViews() {

        // Collection runs only while the lifecycle is at least STARTED and restarts on each return
        // to STARTED; collectLatest drops work for an older list when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userOrdersState.collectLatest { orders ->

                    orderEntities = orders.map {
                        KlineSpotOrderEntity(
                            it.orderId,
                            it.clientOrderId,
                            it.symbol,
                            it.accountType,
                            it.orderSide,
                            it.orderType,
                            it.timeInForce,
                            it.stopPrice,
                            it.price,
                            it.avgPrice,
                            it.quantity,
                            it.amount,
                            it.filledQuantity,
                            it.filledAmount,
                            it.orderState,
                            it.orderSource,
                            it.createTime,
                            it.updateTime
                        )
                    }.toCollection(ArrayList())
                    // The exposure event needs all of: full mode, "1" in orderShowType, not yet
                    // logged, and a non-empty list; an empty list leaves the flag false so a later
                    // non-empty list still logs.
                    if (!isCompactMode) {
                        if (orderShowType?.contains("1") == true && !hasExposureLogged) {
                            if (orders.isNotEmpty()) {
                                DataAnalysis.trackEvent(
                                    "appExposure_Kline",
                                    mapOf(
                                        "pair" to viewModel.currentSymbol,
                                        "asset_type" to "Spot",
                                        "button_name" to "Current_Commissions",
                                        "number" to orders.size.toString(),
                                        "tag" to symbolTag
                                    )
                                )
                                this@NTSMarketDetailController.hasExposureLogged = true
                            }
                        }
                    }

                    // A null orderShowType is passed as an empty string.
                    candleStickAdapter.updateOrders(
                        "spot",
                        orderShowType ?: "",
                        orderEntities,
                        null
                    )
                    // Forces a redraw so the new orders appear without waiting for other chart
                    // updates.
                    binding.candleStickChart.invalidate()
                }
            }
        }

        // Errors and loading changes drive only the pull-to-refresh spinner; a null loading value
        // counts as not loading.
        viewModel.errorEvent.observe(this) { binding.mainContentRefreshLayout.isRefreshing = false }
        viewModel.loadingEvent.observe(this) { loading ->
            binding.mainContentRefreshLayout.isRefreshing = loading == true
        }
        // Does nothing when navRouter is null, as with the no-argument constructor.
        viewModel.navigateEvent.observe(this) { navRouter?.handleBack() }
        // Fired by PostOnlyCountDownTimer.onFinish, among others, to hide the post-only countdown.
        viewModel.cancelOrderEvent.observe(this) {
            binding.postOnlyCountDownContainer.visibility = View.GONE
        }
        // After a cancel-all succeeds, the current pair is reloaded with true so the chart's
        // orders are refreshed.
        viewModel.cancelSuccessEvent.observe(this) {
            viewModel.switchSymbol(viewModel.currentSymbol, true)
        }

        viewModel.cancelFailureEvent.observe(this) { binding.mainContentRefreshLayout.isRefreshing = false }
        viewModel.toastEvent.observe(this) { message ->
            Toast.makeText(binding.root.context, message.toString(), Toast.LENGTH_SHORT).show()
        }

        // Each symbol info emission logs a view event with fetchInWs = true, then sets the pair's
        // precisions, labels and candles through the callbacks' symbol info case.
        viewModel.symbolInfoLiveData.observe(this) { info ->
            trackView(true)
            NTSMarketDetailCallback(this, 22)(info)
        }
        // Called with no rates and an empty symbol, so the fiat part of the header shows "--".
        viewModel.tickerLiveData.observe(this) { ticker -> updateTicker(ticker as SymbolTicker, null, "") }
        viewModel.depthLiveData.observe(this) { binding.depthViewContainer.invalidate() }

        viewModel.klineError.observe(this) { binding.mainContentRefreshLayout.isRefreshing = false }
        // The cast throws ClassCastException if the view model emits an interval that is not a
        // SpotIntervalType.
        viewModel.selectedInterval.observe(this) { interval -> selectedInterval = interval as SpotIntervalType }
        viewModel.klineLoading.observe(this) { loading ->
            binding.mainContentRefreshLayout.isRefreshing = loading == true
        }
        // The candles of the interval shown go to the chart through the callbacks' kline case
        viewModel.klineData.observe(this) {
            // The interval comes from the view model's selectedInterval2, not this controller's
            // field; list items that are not CandleStickLineEntity are dropped.
            NTSMarketDetailCallback(this, 10)(
                KLineFetchResult(viewModel.selectedInterval2, it.filterIsInstance<CandleStickLineEntity>(), false, null)
            )
            binding.candleStickChart.invalidate()
        }
        viewModel.messageEvent.observe(this) { NTSMarketDetailCallback(this, 8)(it) }

        viewModel.favoriteLiveData.observe(this) { }
        viewModel.orderTypeLiveData.observe(this) { binding.candleStickChart.invalidate() }
        viewModel.orderSubmitLiveData.observe(this) { binding.candleStickChart.invalidate() }

    }

    override fun onViewCreated(view: View) {

        val context = binding.root.context

        // A missing theme attribute yields 0 for the color.
        textColorNormal = getThemeColor(R.attr.design_text500, context, 0)
        textColorSelected = getThemeColor(R.attr.design_text900, context, 0)
        fontNormal = FontCache.getTypeface(R.font.design_sourcesans3_regular)
        fontSelected = FontCache.getTypeface(R.font.design_sourcesans3_semibold)

        // Compact mode draws only the main chart, without the sub-indicator area.
        if (isCompactMode) {
            binding.candleStickChart.setmJustMainDraw(true)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions 0 and 1 match the order book and trades pages of
                // NTSMarketDetailPagerAdapter.
                if (trackTabAnalytics) {
                    if (tab?.position == 0) {
                        trackClick("Order_book")
                    } else if (tab?.position == 1) {
                        trackClick("Market_trades")
                    }
                }
                // The auto-track helper gets every selection, whether or not trackTabAnalytics is
                // set.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
        // Pull-to-refresh reloads the current pair with true, as the chart's own refresh listener
        // below does.
        binding.mainContentRefreshLayout.setOnRefreshListener {
            viewModel.switchSymbol(viewModel.currentSymbol, true)
        }
        // These buttons only log a click event here; none of these handlers navigates.
        binding.buyButton.setOnClickAction { trackClick("Buy") }
        binding.sellButton.setOnClickAction { trackClick("Sell") }
        binding.createStrategyButton.setOnClickListener { trackClick("Create_strategy") }
        // Linked before the pager has an adapter; the tabs fill in once the adapter is set after
        // the delay below.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.depthViewButton.setOnClickAction { setDepthViewVisible(true) }
        binding.fullScreenButton.setOnClickAction { trackClick("Full_screen") }
        binding.netContainer.setOnClickAction { trackClick("Net") }
        binding.financingContainer.setOnClickAction { trackClick("Financing") }
        binding.leverContainer.setOnClickAction { trackClick("Lever") }
        binding.followContainer.setOnClickAction { trackClick("Follow") }

        chartHeaderAdapter = ChartHeaderAdapter(
            chartHeaderIntervalListener,
            chartHeaderSelectListener,
            false
        )
        binding.chartHeader.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.chartHeader.adapter = chartHeaderAdapter


        // Each main-indicator button toggles: tapping the indicator already shown turns the main
        // indicator off, as toggleCandleStickStatus decides.
        binding.indicatorBinding.indicatorButtonMA.setOnClickAction {
            setIndicatorStatus(toggleCandleStickStatus(binding.candleStickChart, Status.MA))
        }

        binding.indicatorBinding.indicatorButtonEMA.setOnClickAction {
            setIndicatorStatus(toggleCandleStickStatus(binding.candleStickChart, Status.EMA))
        }
        binding.indicatorBinding.indicatorButtonBOLL.setOnClickAction {
            setIndicatorStatus(toggleCandleStickStatus(binding.candleStickChart, Status.BOLL))
        }
        // The sub-indicator list offers exactly these three types, in this order.
        val indicators = listOf(ChildType.MACD, ChildType.KDJ, ChildType.RSI)
        indicatorSubAdapter = IndicatorSubAdapter(indicators, indicatorSelectListener)
        binding.indicatorBinding.subIndicatorList.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.indicatorBinding.subIndicatorList.adapter = indicatorSubAdapter
        binding.candleStickChart.apply {
            adapter = candleStickAdapter
            setRefreshListener { viewModel.switchSymbol(viewModel.currentSymbol, true) }
            setOnSelectedChangedListener { }
            setOnTradeHistoryClickListener { _, _ -> trackClick("Trade_history") }
            setOnCancelOrderClickListener { trackClick("Cancel_order") }
            // The chart is light when the dark setting read in onContextAvailable is off.
            isLightTheme = !isChartCompact
        }
        pagerAdapter = NTSMarketDetailPagerAdapter(this)


        // The pager adapter, and with it the order book and trades controllers and the tab titles,
        // is attached 500 ms after the view is created.
        lifecycleScope.launch {
            delay(500)
            binding.viewPager.adapter = pagerAdapter
        }
        binding.scrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, _, _, _ -> trackTabAnalytics = true }
        )

        // Ids 1 and 2 correspond to open orders and order history and start unchecked; the dialog
        // returns the chosen ids as one string.
        val orderSetList = ArrayList<KlineShowTypeBean>().apply {
            add(
                KlineShowTypeBean(
                    1,
                    context.getString(R.string.open_orders),
                    false
                )
            )
            add(
                KlineShowTypeBean(
                    2,
                    context.getString(R.string.order_history),
                    false
                )
            )
        }
        // The choice is saved and kept in orderShowType; this class passes orderShowType to the
        // chart only in the orders collector.
        binding.orderSetIcon.setOnClickListener {
            activity?.let { activity ->
                OrderShowSetDialog(activity, "Spot", orderSetList) { ids ->
                    orderShowType = ids
                    sharedPrefs.edit().putString("order_show_type", orderShowType).apply()
                }.show()
            }
        }

        // Compact mode hides everything but the chart, fixes it at 190 dp, disables
        // pull-to-refresh and hides the indicator and order controls.
        if (isCompactMode) {
            binding.headerContainer.visibility = View.GONE
            binding.depthViewContainer.visibility = View.GONE
            binding.cycleRateBinding.llCycleContainer.visibility = View.GONE
            binding.firstDivider.visibility = View.GONE
            binding.secondDivider.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            binding.bottomContainer.visibility = View.GONE
            binding.candleStickChart.layoutParams.height = ViewUtils.dpToPixels(190f)
            binding.chartViewContainer.apply {
                layoutParams = layoutParams.apply {
                    height = ViewUtils.dpToPixels(190f)
                }
            }
            binding.depthViewContainer.apply {
                layoutParams = layoutParams.apply {
                    height = ViewUtils.dpToPixels(190f)
                }
            }
            setChildIndicator(ChildType.NONE)
            setIndicatorStatus(Status.NONE)
            binding.indicatorBinding.clIndicator.visibility = View.GONE
            binding.fullScreenButton.visibility = View.GONE
            binding.mainContentRefreshLayout.isEnabled = false
            binding.orderSetIcon.visibility = View.GONE
            binding.arrowDownIcon.visibility = View.INVISIBLE
        }

    }

    /**
     * Picking an interval leaves the depth view, logs the tap and requests candles for it; the
     * cast throws for a non-spot interval.
     */
    val chartHeaderIntervalListener: (IntervalType, Boolean) -> Unit = { interval, _ ->
        selectedInterval = interval as SpotIntervalType
        setDepthViewVisible(false)
        trackClick("Kline_time")
        viewModel.postKlineData(interval)
    }

    /**
     * Selecting the chart-type entry switches to the depth view.
     */
    val chartHeaderSelectListener: (View, String?) -> Unit = { _, _ ->
        setDepthViewVisible(true)
        trackClick("Chart")
    }


    /**
     * The depth and chart containers are shown one at a time; showing depth also clears the
     * header's interval highlight, while hiding it only restyles the depth button.
     */
    fun setDepthViewVisible(visible: Boolean) {
        if (visible) {
            chartHeaderAdapter.clearSelection()
            chartHeaderAdapter.notifyDataSetChanged()
            binding.depthViewButton.styleIndicatorButton(true)
            binding.depthViewContainer.visibility = View.VISIBLE
            binding.chartViewContainer.visibility = View.GONE
        } else {
            binding.depthViewButton.styleIndicatorButton(false)
            binding.depthViewContainer.visibility = View.GONE
            binding.chartViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Logs nothing until the view model has symbol info, since the pair name comes from it.
     */
    fun trackClick(buttonName: String) {
        viewModel.symbolInfoLiveData.value?.let {
            DataAnalysis.trackEvent(
                "appClick_Kline",
                MarketAnalysisHelp.buildPairParams(it.displayName, buttonName, true)
            )
        }
    }

    /**
     * Logs a view event with the pair, the intervals and indicators held by the view model, the
     * order kinds shown and the tag; it is skipped in compact mode and before symbol info exists.
     */
    fun trackView(fetchInWs: Boolean) {
        if (isCompactMode) return
        viewModel.symbolInfoLiveData.value?.let {
            val params = MarketAnalysisHelp.buildIntervalParams(
                it.displayName, fetchInWs,
                viewModel.selectedInterval2,
                viewModel.chartStatus,
                viewModel.childType, true,
                viewModel.pendingSymbol, getOrderShowTypeNames(),
                symbolTag
            )
            DataAnalysis.trackEvent(
                "appView_Kline",
                params
            )
        }
    }

    /**
     * Reads the saved preference, not the orderShowType field. For example "1,2,3" gives
     * "Current_Commissions,Historical_Commissions" because "3" matches no case; "1" alone gives
     * "Current_Commissions," and an empty saved value gives "".
     */
    fun getOrderShowTypeNames(): String {
        val split = sharedPrefs.getString("order_show_type", "1,2,3")?.split(",")
        var string = ""
        split?.forEach {
            string = when (it) {
                "1" -> "${string}Current_Commissions,"
                "2" -> "${string}Historical_Commissions"
                else -> string
            }
        }
        return string
    }

    /**
     * Splits the symbol's tags on commas and compares each token case-insensitively; ST wins over
     * INNO, so "inno,st" yields "ST". Tokens are not trimmed, so " ST" matches neither, and no
     * tags give "".
     */
    val symbolTag: String
        get() {
        val symbols = viewModel.symbolInfoLiveData.value?.symbolTags?.split(",")

        var isST = false
        var isINNO = false
        symbols?.let {
            it.forEach { s ->
                if (s.uppercase(Locale.ROOT) == "ST") {
                    isST = true
                }
            }
        }
        symbols?.let {
            it.forEach { s ->
                if (s.uppercase(Locale.ROOT) == "INNO") {
                    isINNO = true
                }
            }
        }

        return if (isST) {
            "ST"
        } else if (isINNO) {
            "INNO"
        } else {
            ""
        }
    }


    /**
     * The choice is persisted before being applied, so initObservers restores it on the next
     * screen; the click event uses the enum name, such as "KDJ".
     */
    val indicatorSelectListener: (ChildType, IndicatorSubAdapter, Int) -> Unit = { indicatorType, _, _ ->
        sharedPrefs.edit {
            putString("spot_candle_child_stick_state", indicatorType.name)
        }
        setChildIndicator(indicatorType)
        trackClick(indicatorType.name)
    }

    /**
     * Highlights the chosen type in the list and switches the chart's sub indicator; it returns at
     * once in compact mode.
     */
    fun setChildIndicator(indicatorType: ChildType) {
        if (isCompactMode) return
        binding.apply {
            indicatorSubAdapter.selectedType = indicatorType
            indicatorSubAdapter.notifyDataSetChanged()
            candleStickChart.setChildDraw(indicatorType)
        }
    }

    /**
     * Clears the view model and stops the countdown so that its onTick no longer writes into this
     * view's binding.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        viewModel.clear()
        postOnlyCountDownTimer?.cancel()
    }

    /**
     * The last values computed by updateTicker are kept in these fields and sent to
     * marketDetailsListener; both colors start as black.
     */
    var lastPriceText = ""
    var lastPriceColor = Color.BLACK
    var dailyChangeText = ""
    var dailyChangeColor = Color.BLACK
    /**
     * Fills the header from one ticker. For example close "1.5", dailyChange "0.0123" and a rate
     * lookup returning (true, 7.0) give the last price at pricePrecision, then a fiat text for
     * 10.5, two spaces and the change percent colored by theme.
     */
    fun updateTicker(ticker: SymbolTicker, rates: List<ExchangeRate>?, symbol: String) {
        // Any failure, such as NumberFormatException from a non-numeric field, is printed and
        // stops the update partway, so fields set before it keep their new text.
        try {
            binding.apply {
                val itemRange = latestPriceFiat
                val itemLast = lastPriceCrypto
                // Last price
                itemLast.text = FormatUtils.formatDecimal(ticker.close.toDouble(), pricePrecision)
                lastPriceText = itemLast.text.toString()

                priceHigh.text = FormatUtils.formatDecimal(ticker.high.toDouble(), pricePrecision)
                priceLow.text = FormatUtils.formatDecimal(ticker.low.toDouble(), pricePrecision)
                volTradingAmount.text = FormatUtils.formatCompactDecimal(ticker.quantity.toDouble(), quantityPrecision)
                volBusinessAmount.text = FormatUtils.formatCompactDecimal(ticker.amount.toDouble(), amountPrecision)
                val valueUsdt = ticker.close.toBigDecimal()
                val deviationUsdt = ticker.dailyChange.toBigDecimal()
                dailyChangeText = FormatUtils.formatPercent(deviationUsdt.toDouble(), true)
                val deviationPerc = SpannableString(dailyChangeText)
                // If the theme has no color for that attribute, the percent stays uncolored and
                // dailyChangeColor keeps its previous value.
                itemRange.context.getThemeColorOrNull(signColor(deviationUsdt))?.let { color ->
                    dailyChangeColor = color.toInt()
                    deviationPerc.setSpan(
                        ForegroundColorSpan(dailyChangeColor),
                        0,
                        deviationPerc.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val build = SpannableStringBuilder()
                // The fiat part is "--" when rates are null or empty, when no USDT price is found,
                // or when the lookup's first value is false; otherwise it is close multiplied by
                // the lookup's second value.
                if (rates.isNullOrEmpty().not()) {
                    val usdtPrice = rates?.findUsdtPrice(
                        symbol,
                        viewModel.symbolInfoLiveData.value?.quoteCurrencyName
                    )
                    if (usdtPrice != null && usdtPrice.first) {
                        build.append(
                            FormatUtils.formatApproxCurrency(
                                symbol,
                                valueUsdt.multiply(usdtPrice.second).toDouble()
                            )
                        )
                    } else {
                        build.append("--")
                    }
                } else {
                    build.append("--")
                }
                build.append("  ")
                build.append(deviationPerc)

                itemRange.text = build

                // The listener is notified only when every step above succeeded.
                marketDetailsListener?.onRangeChanged(lastPriceColor, dailyChangeColor, lastPriceText, dailyChangeText)
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }


    /**
     * 設定 TextView 的樣式
     */
    fun TextView.styleIndicatorButton(isSelected: Boolean) {
        // The selected style uses text900 and semibold and the unselected style text500 and
        // regular, both loaded in onViewCreated.
        if (isSelected) {
            setTextColor(textColorSelected)
            typeface = fontSelected
        } else {
            setTextColor(textColorNormal)
            typeface = fontNormal
        }
    }

    /**
     * 設定 Chart 指標，例如：MA、BOLL
     */
    fun setIndicatorStatus(status: Status) {
        // Outside compact mode it sets the chart's main indicator, highlights its button, or none
        // for NONE, records it as the view model's chartStatus, and logs a view event with
        // fetchInWs false.
        binding.apply {
            if (isCompactMode) return@apply
            candleStickChart.setMainDrawStatus(status)

            with(indicatorBinding) {
                when (status) {
                    Status.MA -> {
                        indicatorButtonMA.styleIndicatorButton(true)
                        indicatorButtonEMA.styleIndicatorButton(false)
                        indicatorButtonBOLL.styleIndicatorButton(false)
                        viewModel.chartStatus = Status.MA
                    }

                    Status.EMA -> {
                        indicatorButtonMA.styleIndicatorButton(false)
                        indicatorButtonEMA.styleIndicatorButton(true)
                        indicatorButtonBOLL.styleIndicatorButton(false)
                        viewModel.chartStatus = Status.EMA
                    }

                    Status.BOLL -> {

                        indicatorButtonMA.styleIndicatorButton(false)
                        indicatorButtonEMA.styleIndicatorButton(false)
                        indicatorButtonBOLL.styleIndicatorButton(true)
                        viewModel.chartStatus = Status.BOLL
                    }

                    Status.NONE -> {
                        indicatorButtonMA.styleIndicatorButton(false)
                        indicatorButtonEMA.styleIndicatorButton(false)
                        indicatorButtonBOLL.styleIndicatorButton(false)
                        viewModel.chartStatus = Status.NONE
                    }
                }
                trackView(false)
            }
        }
    }

    /**
     * Decides and persists the next main indicator. For example, with MA drawn, tapping MA saves
     * "NONE" and returns NONE, while tapping EMA saves "EMA" and returns EMA; the chart changes
     * only when the caller passes the result to setIndicatorStatus.
     */
    fun toggleCandleStickStatus(
        chart: CandleStickChartView,
        status: Status
    ): Status {
        return if (status == chart.getMainDrawStatus()) {
            sharedPrefs.edit().putString("spot_candle_stick_state", "NONE").apply()
            Status.NONE
        } else {
            sharedPrefs.edit().putString("spot_candle_stick_state", status.name).apply()
            status
        }
    }


    /**
     * The pair list is ignored; candles are reloaded for the saved interval, defaulting to
     * "MINUTE_15" when none is saved.
     */
    override fun onListChanged(pairList: ArrayList<*>) {
        val savedIntervalValue = sharedPrefs.getString("kline_chart_header_select", "MINUTE_15")
        viewModel.postKlineData(SpotIntervalTypeManager.fromLocalValue(savedIntervalValue ?: "MINUTE_15"))
    }


    /**
     * Toggles the pair's favorite state: true removes it, while false or null adds it; on success
     * the LiveData takes the new value, and on failure errorEvent gets the error message or, if
     * that is null, its text.
     */
    override fun onRefresh() {
        if (viewModel.favoriteLiveData.value == true) {

            trackClick("Remove_favorite")
            val model = viewModel
            val disposable = model.tradeRepository.removeFavorite(model.currentSymbol)
                .subscribe(
                    { model.favoriteLiveData.setOrPostValue(false) },
                    { model.errorEvent.setOrPostValue(it.message ?: it.toString()) }
                )
            model.addDisposable(disposable)
            return
        }

        trackClick("Add_favorite")
        val model = viewModel
        val disposable = model.tradeRepository.addFavorite(model.currentSymbol)
            .subscribe(
                { model.favoriteLiveData.setOrPostValue(true) },
                { model.errorEvent.setOrPostValue(it.message ?: it.toString()) }
            )
        model.addDisposable(disposable)
    }


    /**
     * With pendingRefresh set, cancels all orders for the current pair while loadingEvent shows
     * progress; success fires cancelSuccessEvent, which reloads the pair. Otherwise it shows the
     * sign-in sheet.
     */
    override fun onRetry() {
        if (viewModel.pendingRefresh) {
            val model = viewModel
            model.tradeRepository.cancelAllOrders(CancelAllOrderBody(1, listOf(model.currentSymbol)))
                .doOnSubscribe { model.loadingEvent.setOrPostValue(true) }
                .doFinally { model.loadingEvent.setOrPostValue(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model.cancelSuccessEvent.setOrPostValue(true) },
                    { model.errorEvent.setOrPostValue(it.message ?: it.toString()) }
                )
                .addTo(model.disposables)
        } else {
            signInBottomSheet.show()
        }

    }

    /**
     * Hides any countdown left from the old pair and turns off chart interaction before switching;
     * when opened from the trade page, the new pair is published to it.
     */
    override fun onSymbolChanged(symbol: String) {
        if (binding.postOnlyCountDownContainer.visibility == View.VISIBLE) {
            binding.postOnlyCountDownContainer.visibility = View.GONE
        }
        binding.candleStickChart.isInteractive = false
        viewModel.switchSymbol(symbol, false)
        if (fromTradePage) {
            TradePageManager.publish(
                TradePageParam(viewModel.currentSymbol, true)
            )
        }

        trackClick("Switch")

    }

    /**
     * Set through the five-argument constructor; after a no-argument construction they keep these
     * defaults.
     */
    var fromTradePage = false
    var showSpinner = false
    var isCompactMode = false
    var navRouter: Router? = null

    companion object {
        const val DEFAULT_INDEX = 0

        fun TextView.applyChangeColor(deviation: String?) {
            if (deviation != null && deviation.isNotEmpty() && deviation.toDouble() > 0) {
                context.getThemeColorOrNull(R.attr.design_greenFill)?.let { id ->
                    setTextColor(id.toInt())
                }
            } else if (deviation != null && deviation.isNotEmpty() && deviation.toDouble() < 0) {
                context.getThemeColorOrNull(R.attr.design_redFill)?.let { id ->
                    setTextColor(id.toInt())
                }
            } else {
                context.getThemeColorOrNull(R.attr.design_grayFill)?.let { id ->
                    setTextColor(id.toInt())
                }
            }
        }
    }
}
