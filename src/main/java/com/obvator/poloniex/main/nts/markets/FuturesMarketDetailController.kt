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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.FontCache
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.KlineShowTypeBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.databinding.MarketDetailsControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.FuturesIntervalTypeManager
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.futures.trade.position.ClosePositionSheet
import com.obvator.poloniex.main.markets.MarketAnalysisHelp
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.KLineFutureOrder
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.nts.markets.dialog.OrderShowSetDialog
import com.obvator.poloniex.main.nts.markettrades.FuturesMarketTradesController
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.obvator.poloniex.main.signin.SignInBottomSheetDialog
import com.obvator.poloniex.utils.StatusBarChanger
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class FuturesMarketDetailController() :
    BaseMarketDetailsController<MarketDetailsControllerBinding, FuturesMarketDetailViewModel>(),
    IntervalTypeChangedListener {
    /**
     * RETAIN_DETACH keeps the inflated view while the controller is detached, so the binding,
     * chart and adapters survive being covered by another controller and are reused on return.
     */
    init {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * The viewModels delegate below reads this factory, so injection must finish before viewModel
     * is first touched.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set by the secondary constructor and by onSymbolChanged. initViews dereferences it with !!,
     * so a null value fails there, while the refresh listener and the full-screen button fall back
     * to an empty string.
     */
    var symbolName: String? = ""
    /**
     * Only used to push the full-screen candle controller; when it is null that button does
     * nothing.
     */
    var navRouter: Router? = null
    /**
     * The primary constructor leaves this false. When true, onViewCreated hides every part of the
     * screen except the chart and registers the preference listener.
     */
    var isEmbedded = false

    /**
     * 合约平仓Sheet
     */
    var closePositionSheet: ClosePositionSheet? = null

    /**
     * Both adapters are created in onViewCreated; reading either one earlier throws because they
     * are lateinit.
     */
    lateinit var chartHeaderAdapter: ChartHeaderAdapter
    lateinit var indicatorSubAdapter: IndicatorSubAdapter

    /**
     * Tab selection sends an analytics click only while this is true.
     */
    var trackTabClicks = false
    /**
     * updateTicker formats the price, mark price, quantity and amount fields with these digit
     * counts.
     */
    var pricePrecision = 0
    var markPricePrecision = 0
    var qtyPrecision = 0
    var amountPrecision = 0

    /**
     * Assigned in setupViewPager and attached to the pager only after a 500 ms delay.
     */
    lateinit var pagerAdapter: RouterPagerAdapter

    /**
     * Read from isDarkThemeEnabled in onContextAvailable. True gives the chart a non-light theme
     * and puts the status bar changer in dark mode.
     */
    var isCompactMode = false
    /**
     * These colours and fonts are loaded in onViewCreated; setTabButtonSelected uses them, so it
     * must not run before that.
     */
    var textColorNormal: Int = 0
    var textColorSelected: Int = 0
    lateinit var fontNormal: Typeface
    lateinit var fontSelected: Typeface

    /**
     * Created in initViews and shown by onRetry when the user is not logged in.
     */
    lateinit var signInBottomSheet: SignInBottomSheetDialog

    /**
     * Receives the cached last-price and change texts and colours after every successful ticker
     * update.
     */
    var marketDetailsListener: MarketDetailsListener? = null

    /**
     * Holds the listener registered in embedded mode so onDestroyView can unregister it.
     * SharedPreferences keeps its listeners only weakly, so this field is also what keeps the
     * listener alive.
     */
    var preferenceChangeListener: PreferenceChangeListener? = null

    /**
     * The interval last read from kline_chart_header_select. The order_show_type branch of
     * PreferenceChangeListener posts it again.
     */
    var intervalType: FuturesIntervalType? = null
    /**
     * Comma-separated ids from order_show_type, "1,2,3" by default. updateOrders gets "" when it
     * is null, and an id "1" enables the open-order exposure event.
     */
    var orderShowType: String? = null
    /**
     * The latest list emitted by viewModel.userOrders. The preference listener uses it to redraw
     * without waiting for a new emission.
     */
    var orderList: List<KLineFutureOrder>? = null
    var positionList: List<Any>? = null
    /**
     * Ensures the open-order exposure event is sent at most once per controller instance.
     */
    var hasTrackedExposure = false
    var klineExposureReported = false
    var historyExposureReported = false
    var positionExposureReported = false
    var showDepth = false
    var depth = 0
    var settlePricePrecision = 0
    var volumePrecision = 0

    /**
     * Lazy, so it is created at its first use, either chart.setAdapter in onViewCreated or the
     * first order update.
     */
    val candleStickAdapter by lazy { CandleStickChartAdapter() }

    val statusBarChanger = StatusBarChanger()

    override val viewModel: FuturesMarketDetailViewModel by viewModels { viewModelFactory }

    /**
     * Cached ticker texts and colours passed to marketDetailsListener. changeText and changeColor
     * are rewritten on each ticker update.
     */
    var lastPriceText: String = ""
    var lastPriceColor: Int = Color.BLACK
    var changeText: String = ""
    var changeColor: Int = Color.BLACK

    /**
     * The boolean argument is ignored; every click hands the chosen interval to the view model.
     */
    val onIntervalClick: (IntervalType, Boolean) -> Unit = { interval, _ ->
        viewModel.selectInterval(interval)
    }

    /**
     * Long-pressing an interval leaves the depth view and shows the candle chart again.
     */
    val onIntervalLongClick: (View, String?) -> Unit = { _, _ ->
        setDepthViewVisible(false)
    }

    /**
     * Only the chosen ChildType is used; the adapter and position arguments are ignored.
     */
    val childIndicatorListener: (ChildType, IndicatorSubAdapter, Int) -> Unit = { type, _, _ ->
        setChildIndicator(type)
    }

    /**
     * The primary no-arg constructor leaves symbolName empty, navRouter null and isEmbedded false.
     * This one sets all three before any lifecycle callback reads them.
     */
    constructor(navRouter: Router, symbolName: String, isEmbedded: Boolean) : this() {
        this.symbolName = symbolName
        this.navRouter = navRouter
        this.isEmbedded = isEmbedded
    }

    /**
     * 按涨跌设置文字颜色
     */
    fun setChangeTextColor(view: TextView, value: String?) {
        // Positive values give the green fill, negative values the red fill, and null, empty or
        // zero the gray fill. For example "0.5" turns green, "-1" red and "0" gray. If the theme
        // lacks the attribute, the text colour stays as it was.
        if (value != null && value.isNotEmpty() && value.toDouble() > 0.0) {
            val color = view.context.getThemeColorOrNull(R.attr.design_greenFill)
            if (color != null) {
                view.setTextColor(color)
                return
            }
        } else if (value != null && value.isNotEmpty() && value.toDouble() < 0.0) {
            val color = view.context.getThemeColorOrNull(R.attr.design_redFill)
            if (color != null) {
                view.setTextColor(color)
                return
            }
        } else {
            val color = view.context.getThemeColorOrNull(R.attr.design_grayFill)
            if (color != null) {
                view.setTextColor(color)
            }
        }
    }

    /**
     * 过滤占位项，转为 [价格, 数量] 列表
     */
    fun toPriceAmountPairs(list: List<OrderBookListItem>) =
        list.filter { it.price != "--" }.map { arrayListOf(it.price, it.amount) }

    override val title: String
        get() = "Futures Market Detail Controller"

    /**
     * Takes the delivered value as the bottom padding of bottomContainer and keeps the other three
     * sides. requestCode is not used.
     */
    override fun onResultDelivered(requestCode: Int, padding: Int) {
        binding.bottomContainer.setPadding(
            binding.bottomContainer.paddingLeft,
            binding.bottomContainer.paddingTop,
            binding.bottomContainer.paddingRight,
            padding
        )
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // Passing false with the container gives the root its layout params without adding it,
        // which lets the framework attach the view itself.
        binding = MarketDetailsControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 初始化配置数据
     */
    override fun initViews() {
        //周期选择
        val klinePeriod = sharedPreferences.getString("kline_chart_header_select", "HOUR_4")
        // If the key is absent, HOUR_4 is used. The result is both kept in intervalType and posted
        // so the chart loads it.
        val savedInterval = FuturesIntervalTypeManager.fromLocalValue(klinePeriod ?: "HOUR_4")
        intervalType = savedInterval
        viewModel.postKlineData(savedInterval)

        //主图指标状态记忆
        var futureCandleStickState = sharedPreferences.getString("future_candle_stick_state", "MA")

        // A stored name that is not a Status constant makes valueOf throw, which falls back to MA.
        // A stored "NONE", written by toggleMainStatus, restores no main indicator.
        var mainStatus = try {
            Status.valueOf(futureCandleStickState?:"MA")
        } catch (e: Exception) {
            Status.MA
        }
        // Not embedded, this highlights the button, draws the indicator, sets viewModel.status and
        // sends a view event through trackView.
        setIndicatorStatus(mainStatus)

        //子图指标状态记忆
        var futureCandleChildState = sharedPreferences.getString("future_candle_child_stick_state", "MACD")
        // Same fallback as above: an unknown child name becomes MACD.
        var childStatus = try {
            ChildType.valueOf(futureCandleChildState?:"MACD")
        } catch (e: Exception) {
            ChildType.MACD
        }
        setChildIndicator(childStatus)

        //订阅
        viewModel.switchSymbol(symbolName!!, false)
        // Starts the market subscriptions for the symbol chosen just above.
        viewModel.subscribeMarket()
        val model = viewModel
        // distinctUntilChanged passes only real changes of position mode, delivered on the main
        // thread. The disposable joins model.disposables so the view model can dispose it.
        model.futureRepository.queryPosMode()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model.onPositionModeChanged(it) }
            .addTo(model.disposables)

        val context = binding.root.context
        // Built here from the root view's context and kept for onRetry.
        signInBottomSheet = SignInBottomSheetDialog(context)

        //设置默认不能选择
        binding.candleStickChart.isSelectionEnabled = false
    }

    /**
     * 初始化观察数据
     */
    override fun initObservers() {
        //观察订单数据
        lifecycleScope.launch {
            // Collection runs only while the controller is at least STARTED and restarts on
            // return. collectLatest drops the handling of a list once a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userOrders.collectLatest {
                    orderList = it
                    if (!isEmbedded) {
                        val showType = orderShowType
                        // Example: orderShowType "1,3" with 4 open orders sends one event with
                        // number "4". With "2,3", or an empty list, nothing is sent.
                        if (showType != null && showType.contains("1") && !hasTrackedExposure && it.isNotEmpty()) {
                            val pair = viewModel.contractInfo.value?.showSymbolCoin()
                            DataAnalysis.trackEvent(
                                "appExposure_Kline",
                                mapOf(
                                    "pair" to pair,
                                    "asset_type" to "Future",
                                    "button_name" to "Current_Commissions",
                                    "number" to it.size.toString()
                                )
                            )
                            hasTrackedExposure = true
                            Timber.d("jdoe 埋点当前委托 = " + it.size)
                        }
                    }
                    // The chart's orders are replaced on every emission, embedded or not, and
                    // invalidate makes the chart redraw them.
                    candleStickAdapter.updateOrders(
                        "future",
                        orderShowType ?: "",
                        orderList,
                        positionList
                    )
                    binding.candleStickChart.invalidate()
                }
            }
        }
        // The emitted value is cast to WsTickerBean before the ticker header is rebuilt with the
        // current price list and currency.
        viewModel.tickerData.observe(this) {
            updateTicker(it as WsTickerBean, viewModel.priceList, viewModel.currency)
        }
        viewModel.loadingEvent.observe(this, this::handleRefresh)
        viewModel.latestTradeEvent.observe(this, this::handleTradeResult)
        viewModel.uiChangeLiveData.toastEvent.observe(this, this::showToast)
        viewModel.contractInfo.observe(this, this::bindKuMexInfo)
        viewModel.klineError.observe(this, this::showError)
        viewModel.selectedInterval.observe(
            this,
            this::updateSelectedInterval
        )
        viewModel.klineLoading.observe(this, this::setLoading)
        viewModel.klineData.observe(
            this,
            this::updateKlineChart
        )
        viewModel.favoriteState.observe(this, this::updateFavoriteState)
        viewModel.depthEvent.observe(this, this::updateDepthChart)
        viewModel.closePositionEvent.observe(this, this::handlePositionClosed)
        viewModel.cancelOrderEvent.observe(this, this::handleOrderCancel)
        if (!isEmbedded) {
            //订单筛选
            val orderType = sharedPreferences.getString("order_show_type", "1,2,3")
            orderType?.split(",")?.forEach {
                when (it) {
                    "1" -> {

                    }
                    "2" -> {

                    }
                    "3" -> {

                    }
                }
            }
        }
    }

    /**
     * Theme colours fall back to 0 when the attribute is missing. Fonts come from FontCache.
     */
    override fun onViewCreated(view: View) {
        val context = binding.root.context
        textColorNormal = context.getThemeColor(R.attr.design_text500, 0)
        textColorSelected = context.getThemeColor(R.attr.design_text900, 0)
        fontNormal = FontCache.getTypeface(R.font.design_sourcesans3_regular)
        fontSelected = FontCache.getTypeface(R.font.design_sourcesans3_semibold)
        val embedded = isEmbedded
        if (embedded) {
            // Embedded charts draw only the main area.
            binding.candleStickChart.setmJustMainDraw(true)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Position 0 is the order book tab and 1 is the market trades tab, matching the pager
            // pages. The SensorsData helper is called on every selection.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (trackTabClicks) {
                    if (tab?.position == 0) {
                        trackClick("Order_book")
                    } else if (tab?.position == 1) {
                        trackClick("Market_trades")
                    }
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

        })
        /**
         * 下拉刷新
         */
        binding.mainContentRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads the same symbol with the flag set to true, while initViews
            // and onSymbolChanged pass false.
            viewModel.switchSymbol(symbolName.orEmpty(), true)
        }
        binding.buyButton.setOnClickListener {
            // 1 opens the buy side; 2 opens the sell side.
            showOrderDialog(1)
        }

        binding.sellButton.setOnClickListener {
            showOrderDialog(2)
        }
        // The tab titles come from pagerAdapter.getPageTitle once the delayed adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.depthViewButton.setOnClickListener {
            setDepthViewVisible(true)
        }

        binding.fullScreenButton.setOnClickListener {
            // The landscape candle screen of the symbol goes on the router; without one nothing opens.
            navRouter?.pushController(
                RouterTransaction.with(FutureMarketCandleController().apply { symbol = symbolName.orEmpty() })
                    .pushChangeHandler(VerticalChangeHandler()).popChangeHandler(VerticalChangeHandler())
            )
        }

        // Each container opens its own dialog through a FuturesMarketDetailHandler case.
        binding.netContainer.setOnClickAction(this::showNetContainerDialog)
        binding.financingContainer.setOnClickAction(this::showFinancingDialog)
        binding.leverContainer.setOnClickAction(this::showMarginLeverageDialog)
        binding.followContainer.setOnClickAction(this::showFollowDialog)

        chartHeaderAdapter =
            ChartHeaderAdapter(onIntervalClick, onIntervalLongClick, false)
        val chartHeader = binding.chartHeader
        chartHeader.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        chartHeader.adapter = chartHeaderAdapter

        with(binding.indicatorBinding) {
            indicatorButtonMA.setOnClickListener {
                // Example: with MA drawn, tapping MA stores "NONE" and clears the indicator, while
                // tapping EMA stores and draws EMA.
                setIndicatorStatus(toggleMainStatus(binding.candleStickChart, Status.MA))
            }

            indicatorButtonEMA.setOnClickListener {
                setIndicatorStatus(toggleMainStatus(binding.candleStickChart, Status.EMA))
            }

            indicatorButtonBOLL.setOnClickListener {
                setIndicatorStatus(toggleMainStatus(binding.candleStickChart, Status.BOLL))
            }
        }

        // Only these three sub indicators are offered as buttons; NONE is applied in embedded
        // mode.
        val childTypeCodes = listOf(ChildType.MACD, ChildType.KDJ, ChildType.RSI)
        indicatorSubAdapter = IndicatorSubAdapter(childTypeCodes, childIndicatorListener)
        val convertedIndicatorList = binding.indicatorBinding.subIndicatorList

        convertedIndicatorList.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        convertedIndicatorList.adapter = indicatorSubAdapter

        //k线图
        val chart = binding.candleStickChart
        chart.setAdapter(candleStickAdapter)
        // After a successful cancel the orders are fetched again; a failure is ignored. The chart
        // is invalidated at once, without waiting for the result.
        chart.setOnCancelOrderClickListener { order ->
            viewModel.cancelOrder(order, viewModel.symbol, { viewModel.getUserOrders() }, { })
            chart.invalidate()
        }

        /**
         * 可否选择
         */
        chart.setOnSelectedChangedListener { view ->
            if (view.isLongPress) {
                // Selection turns on only after a long press. Scrolling the page turns it off, and
                // initViews starts with it off.
                chart.isSelectionEnabled = true
            }
        }

        // The light chart theme is used exactly when isCompactMode is false.
        if (isCompactMode) {
            chart.isLightTheme = false
        } else {
            chart.isLightTheme = true
        }

        setupViewPager()

        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.candleStickChart.isSelectionEnabled = false
        }

        // The ids 1, 2 and 3 are the same ids stored in order_show_type and checked by trackView.
        val showTypes = ArrayList<KlineShowTypeBean>()
        showTypes.add(KlineShowTypeBean(1, context.getString(R.string.open_orders), false))
        showTypes.add(KlineShowTypeBean(2, context.getString(R.string.order_history), false))
        showTypes.add(KlineShowTypeBean(3, context.getString(R.string.open_positions), false))
        binding.orderSetIcon.setOnClickListener {
            showOrderTypeDialog(showTypes)
        }

        // Embedded mode leaves only the chart and depth view, both 190dp tall, with indicators
        // cleared, refresh disabled and the order filter hidden.
        if (embedded) {
            binding.headerContainer.visibility = View.GONE
            binding.cycleRateBinding.llCycleContainer.visibility = View.GONE
            binding.firstDivider.visibility = View.GONE
            binding.secondDivider.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            binding.bottomContainer.visibility = View.GONE
            binding.candleStickChart.layoutParams.height = ViewUtils.dpToPixels(190.0f)
            val chartParams = binding.chartViewContainer.layoutParams
            chartParams.height = ViewUtils.dpToPixels(190.0f)
            binding.chartViewContainer.layoutParams = chartParams
            val depthParams = binding.depthViewContainer.layoutParams
            depthParams.height = ViewUtils.dpToPixels(190.0f)
            binding.depthViewContainer.layoutParams = depthParams
            // These calls return at once because isEmbedded is already true; the indicator panel
            // is hidden just below.
            setChildIndicator(ChildType.NONE)
            setIndicatorStatus(Status.NONE)
            binding.indicatorBinding.clIndicator.visibility = View.GONE
            binding.fullScreenButton.visibility = View.GONE
            binding.mainContentRefreshLayout.isEnabled = false
            binding.orderSetIcon.visibility = View.GONE
            binding.arrowDownIcon.visibility = View.INVISIBLE
            // Only embedded screens get this listener, so interval and order-filter changes made
            // elsewhere reach this chart.
            val listener = PreferenceChangeListener()
            preferenceChangeListener = listener
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * Any list change reloads the chart at the default interval; pairList is not read.
     */
    override fun onListChanged(pairList: ArrayList<*>) {
        viewModel.postKlineData(FuturesIntervalTypeManager.defaultType)
    }

    override fun onRefresh() {
        // Toggles the favourite. A null state counts as not favourite and adds it. favoriteState
        // is posted only after the repository call succeeds, and errors are only logged.
        if (viewModel.favoriteState.value == true) {
            //删除
            val model = viewModel
            val disposable = model.futureRepository.deleteFavorite(model.symbol)
                .subscribe({ model.favoriteState.postValue(false) }, { Timber.e(it) })
            model.addDisposable(disposable)
            trackClick("Remove_favorite")
        } else {
            //添加
            trackClick("Add_favorite")
            val model = viewModel
            val disposable = model.futureRepository.addFavorite(model.symbol)
                .subscribe({ model.favoriteState.postValue(true) }, { Timber.e(it) })
            model.addDisposable(disposable)
        }
    }

    /**
     * Logged in, every open order of the symbol is cancelled, with loadingEvent true during the
     * request, and the orders are reloaded on success. A failure goes to errorEvent. Logged out,
     * the sign-in sheet is shown instead.
     */
    override fun onRetry() {
        if (viewModel.isLoggedIn) {
            val model = viewModel
            model.futureRepository.cancelAllTodoOrder(model.symbol)
                .doOnSubscribe { model.loadingEvent.postValue(true) }
                .doFinally { model.loadingEvent.postValue(false) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model.getUserOrders() }, { model.errorEvent.value = it })
                .addTo(model.disposables)
        } else {
            signInBottomSheet.show()
        }
    }

    /**
     * Marks the chart as not loaded, then switches the view model and sends a Switch click event.
     */
    override fun onSymbolChanged(symbol: String) {
        binding.candleStickChart.isLoaded = false
        symbolName = symbol
        viewModel.switchSymbol(symbol, false)
        trackClick("Switch")
    }

    /**
     * 再次点击当前主图指标则取消，并记住选择
     */
    fun toggleMainStatus(view: CandleStickChartView, status: Status): Status {
        // Tapping the indicator already drawn stores "NONE" and returns NONE; any other choice
        // stores its name. The caller then applies the result through setIndicatorStatus.
        if (status == view.mainDrawStatus) {
            sharedPreferences.edit().putString("future_candle_stick_state", "NONE").apply()
            return Status.NONE
        }
        sharedPreferences.edit().putString("future_candle_stick_state", status.name).apply()
        return status
    }

    /**
     * Builds a two-page adapter whose pages each run in their own child router.
     */
    fun setupViewPager() {
        pagerAdapter = object : RouterPagerAdapter(this) {
            override fun configureRouter(router: Router, position: Int) {
                // A restored or reattached router keeps its existing root, so each page controller
                // is created only once.
                if (!router.hasRootController()) {
                    val page: BaseMvvmController<*, *> = when (position) {
                        0 -> FuturesMarketOrderBooksController()
                        1 -> FuturesMarketTradesController()
                        else -> return
                    }

                    router.setRoot(RouterTransaction.with(page))
                }
            }

            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> binding.root.context.getString(R.string.order_book)
                    1 -> binding.root.context.getString(R.string.market_trades)
                    else -> null
                }
            }
        }

        lifecycleScope.launch {
            // The adapter is attached 500 ms after setup. lifecycleScope cancels the wait if the
            // controller is destroyed first.
            delay(500L)
            binding.viewPager.adapter = pagerAdapter
        }
    }

    /**
     * Showing depth clears the interval highlight and highlights the depth button. Hiding it swaps
     * the containers back but does not restore the interval highlight.
     */
    fun setDepthViewVisible(visible: Boolean) {
        if (visible) {
            chartHeaderAdapter.clearSelection()
            chartHeaderAdapter.notifyDataSetChanged()

            setTabButtonSelected(binding.depthViewButton, true)
            binding.depthViewContainer.visibility = View.VISIBLE
            binding.chartViewContainer.visibility = View.GONE
        } else {
            //隐藏
            setTabButtonSelected(binding.depthViewButton, false)
            binding.depthViewContainer.visibility = View.GONE
            binding.chartViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Sends nothing until contractInfo has a value. The pair is bCcy and qCcy joined after
     * xbtToBtc.
     */
    fun trackClick(name: String) {
        val kuMexInfo = viewModel.contractInfo.value
        kuMexInfo?.let {
            DataAnalysis.trackEvent(
                "appClick_Kline",
                MarketAnalysisHelp.buildPairParams(
                    it.bCcy.xbtToBtc() + kuMexInfo.qCcy.xbtToBtc(),
                    name,
                    false
                )
            )
        }

    }

    /**
     * 曝光
     */
    fun trackView(refresh: Boolean) {
        // Example: order_show_type "1,3" gives tradeSetting
        // "Current_Commissions,Current_Position", and "1,2" gives
        // "Current_Commissions,Historical_Commissions," with its trailing comma.
        if (!isEmbedded) {
            val kuMexInfo = viewModel.contractInfo.value
            kuMexInfo?.let {
                val orderType = sharedPreferences.getString("order_show_type", "1,2,3")
                val orderBuilder = StringBuilder()
                orderType?.split(",")?.forEach {
                    when (it) {
                        "1" -> {
                            orderBuilder.append("Current_Commissions,")
                        }
                        "2" -> {
                            orderBuilder.append("Historical_Commissions,")
                        }
                        "3" -> {
                            orderBuilder.append("Current_Position")
                        }
                    }
                }
                DataAnalysis.trackEvent(
                    "appView_Kline",
                    MarketAnalysisHelp.buildIntervalParams(
                        it.bCcy.xbtToBtc() + kuMexInfo.qCcy.xbtToBtc(),
                        refresh,
                        viewModel.currentIntervalType,
                        viewModel.status,
                        viewModel.childType,
                        false,
                        footer = viewModel.lastSymbol,
                        tradeSetting = orderBuilder.toString()
                    )
                )
            }
        }

    }

    fun setIndicatorStatus(status: Status) {
        val binding = binding
        // When embedded, neither the chart nor viewModel.status changes, and no view
        // event is sent.
        if (isEmbedded) {
            return
        }
        //主图k线指标
        binding.candleStickChart.setMainDrawStatus(status)
        val indicatorBinding = binding.indicatorBinding
        val indicatorButtonMA = indicatorBinding.indicatorButtonMA
        val indicatorButtonEMA = indicatorBinding.indicatorButtonEMA
        val indicatorButtonBOLL = indicatorBinding.indicatorButtonBOLL

        // Each branch highlights at most one button and copies the status into viewModel.status,
        // which trackView reports.
        when (status) {
            Status.MA -> {
                setTabButtonSelected(indicatorButtonMA, true)
                setTabButtonSelected(indicatorButtonEMA, false)
                setTabButtonSelected(indicatorButtonBOLL, false)
                viewModel.status = Status.MA
            }

            Status.EMA -> {
                setTabButtonSelected(indicatorButtonMA, false)
                setTabButtonSelected(indicatorButtonEMA, true)
                setTabButtonSelected(indicatorButtonBOLL, false)
                viewModel.status = Status.EMA
            }

            Status.BOLL -> {
                setTabButtonSelected(indicatorButtonMA, false)
                setTabButtonSelected(indicatorButtonEMA, false)
                setTabButtonSelected(indicatorButtonBOLL, true)
                viewModel.status = Status.BOLL
            }

            Status.NONE -> {
                setTabButtonSelected(indicatorButtonMA, false)
                setTabButtonSelected(indicatorButtonEMA, false)
                setTabButtonSelected(indicatorButtonBOLL, false)
                viewModel.status = Status.NONE
            }

        }
        //曝光
        trackView(false)
    }

    /**
     * ticker
     * */
    fun updateTicker(bean: WsTickerBean, list: List<ExchangeRate>?, currency: String) {
        // The whole update sits in one try block. Any exception is printed and stops the rest of
        // the update, including the listener call. A null field leaves its view showing the
        // previous text.
        try {
            binding.apply {
                //最新价
                val lastPrice = bean.t.c
                // lastPriceText copies the formatted text so the listener gets the same string
                // that is displayed.
                if (lastPrice != null) {
                    lastPriceCrypto.text = FormatUtils.formatDecimal(
                        lastPrice.toDouble(),
                        pricePrecision
                    )
                    //保存一份原始数据
                    lastPriceText = lastPriceCrypto.text.toString()
                }

                //高/低
                val high = bean.t.h
                if (high != null) {
                    priceHigh.text = FormatUtils.formatDecimal(
                        high.toDouble(),
                        pricePrecision
                    )
                }
                val low = bean.t.l
                if (low != null) {
                    priceLow.text = FormatUtils.formatDecimal(
                        low.toDouble(),
                        pricePrecision
                    )
                }

                //标记价格 (当前合约按 币种精度 显示，)
                val markPriceValue = bean.m?.mPx
                // Both digit-count arguments use markPricePrecision.
                markPriceValue?.let {
                    markPriceText.text =
                        MoneyFormatter.formatCrypto(root.context, it, markPricePrecision, markPricePrecision, true)
                }

                //交易量
                val quantity = bean.t.qty
                if (quantity != null) {
                    val kuMexInfo = viewModel.contractInfo.value
                    kuMexInfo?.let {
                        // The amountUnitFlag picks the volume. With 1 it is quantity times ctVal,
                        // for example 1000 × 0.001 = 1, and a null ctVal sets null text. With 2 it
                        // is quantity alone. Otherwise it is bean.t.amt with amountPrecision, or
                        // "--" when amt is null. A null contractInfo leaves the view unchanged.
                        volTradingAmount.text = when (kuMexInfo.amountUnitFlag) {
                            1 -> {
                                val ctVal = kuMexInfo.ctVal
                                ctVal?.let {
                                    FormatUtils.formatCompactDecimal(
                                        quantity.multiply(it).toDouble(), qtyPrecision
                                    )
                                }
                            }
                            2 -> {
                                FormatUtils.formatCompactDecimal(
                                    quantity.toDouble(), qtyPrecision
                                )
                            }
                            else -> {
                                val amt = bean.t.amt
                                amt?.let {
                                    FormatUtils.formatCompactDecimal(
                                        it.toDouble(),
                                        amountPrecision
                                    )
                                } ?: "--"
                            }
                        }
                    }
                }

                val amt = bean.t.amt
                // This amount view is filled whenever amt is present, whatever the flag above
                // chose.
                if (amt != null) {
                    volBusinessAmount.text = FormatUtils.formatCompactDecimal(
                        amt.toDouble(),
                        amountPrecision
                    )
                }

                //涨跌幅
                changeText = if (bean.t.dC != null) {
                    // When dC is null, changeText becomes "" and the span below covers an empty
                    // string.
                    FormatUtils.formatPercent(
                        bean.t.dC.decimalOrDefault(
                            "0"
                        ).toDouble(),
                        true
                    )
                } else {
                    ""
                }

                // signColor picks a theme attribute from the change value, and that colour spans
                // the whole change text. changeColor keeps the previous value when the attribute
                // cannot be resolved.
                val spannableString = SpannableString(changeText)
                val color = latestPriceFiat.context.getThemeColorOrNull(
                    signColor(bean.t.dC.decimalOrDefault("0"))
                )
                if (color != null) {
                    changeColor = color
                    //跌幅涨幅颜色切换
                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                //转USD计价
                val builder = SpannableStringBuilder()
                // The fiat value needs a non-empty rate list, a match from findUsdtPrice and a
                // non-null bean.t.c. For example c "2" with rate 1.5 gives 3.0 passed to
                // formatApproxCurrency; any missing part shows "--".
                if (list != null && list.isNotEmpty()) {
                    val kuMexInfo = viewModel.contractInfo.value
                    val usdtInfo = list.findUsdtPrice(currency, kuMexInfo?.sCcy)
                    if (usdtInfo.first && bean.t.c != null) {
                        val usdtPrice =
                            bean.t.c.decimalOrDefault("0").multiply(usdtInfo.second)
                        builder.append(
                            FormatUtils.formatApproxCurrency(
                                currency,
                                usdtPrice.toDouble()
                            )
                        )
                    } else {
                        builder.append("--")
                    }
                } else {
                    builder.append("--")
                }

                // The final text is the fiat value, two spaces, then the coloured change.
                builder.append("  ").append(spannableString)
                latestPriceFiat.text = builder
            }

            //监听
            marketDetailsListener?.onRangeChanged(
                lastPriceColor,
                changeColor,
                lastPriceText,
                changeText
            )

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    // The screen's callbacks are the cases of FuturesMarketDetailHandler
    fun bindKuMexInfo(info: KuMexInfo) {
        FuturesMarketDetailHandler(this, 22)(info)
    }

    // The candles of the current interval replace the chart's
    fun updateKlineChart(data: ArrayList<*>) {
        // Non-candle elements of the data are dropped by filterIsInstance, and the result is
        // tagged with the view model's current interval.
        FuturesMarketDetailHandler(this, 6)(
            KLineFetchResult(viewModel.currentIntervalType, data.filterIsInstance<CandleStickLineEntity>(), false, null)
        )
    }

    fun showError(error: Throwable) {
        FuturesMarketDetailHandler(this, 10)(error)
    }

    fun updateSelectedInterval(interval: IntervalType) {
        FuturesMarketDetailHandler(this, 25)(interval)
    }

    fun setLoading(loading: Boolean) {
        FuturesMarketDetailHandler(this, 5)(loading)
    }

    fun showToast(message: String) {
        FuturesMarketDetailHandler(this, 17)(message)
    }

    fun handleRefresh(refreshing: Boolean) {
        FuturesMarketDetailHandler(this, 20)(refreshing)
    }

    // The side of the latest trade colours the last price
    fun handleTradeResult(trade: Any) {
        FuturesMarketDetailHandler(this, 12)(trade)
    }

    fun updateFavoriteState(favorite: Any) {
        FuturesMarketDetailHandler(this, 9)(favorite)
    }

    fun updateDepthChart(depth: Any) {
        FuturesMarketDetailHandler(this, 24)(depth)
    }

    fun showNetContainerDialog(view: View) {
        FuturesMarketDetailHandler(this, 0)(view)
    }

    fun showFinancingDialog(view: View) {
        FuturesMarketDetailHandler(this, 1)(view)
    }

    fun showMarginLeverageDialog(view: View) {
        FuturesMarketDetailHandler(this, 2)(view)
    }

    fun showFollowDialog(view: View) {
        FuturesMarketDetailHandler(this, 3)(view)
    }

    // A closed position or a cancelled order reloads the orders drawn on the chart
    fun handlePositionClosed(result: Any) {
        viewModel.getUserOrders()
    }

    fun handleOrderCancel(result: Any) {
        viewModel.getUserOrders()
    }

    // 1 buys, any other type sells
    fun showOrderDialog(type: Int) {
        FuturesMarketDetailViewModel.goToTrade(viewModel, type == 1)
    }

    // The dialog hands the checked ids, stored as "1,2,3" in order_show_type, to the handler
    fun showOrderTypeDialog(showTypes: List<KlineShowTypeBean>) {
        // The handler instance itself is the dialog's callback.
        OrderShowSetDialog(binding.root.context, viewModel.symbol, showTypes, FuturesMarketDetailHandler(this, 27)).show()
    }

    /**
     * 设置皮肤颜色
     */
    fun setTabButtonSelected(textView: TextView, selected: Boolean) {
        // Selected text uses the text900 colour and semibold font; unselected text uses text500
        // and the regular font.
        if (selected) {
            textView.setTextColor(textColorSelected)
            textView.typeface = fontSelected
        } else {
            textView.setTextColor(textColorNormal)
            textView.typeface = fontNormal
        }
    }

    /**
     * Unlike toggleMainStatus, this writes no preference. It updates the adapter highlight and
     * redraws the chart's sub area.
     */
    fun setChildIndicator(f: ChildType) {
        if (isEmbedded) return
        val binding = binding
        indicatorSubAdapter.selectedType = f
        indicatorSubAdapter.notifyDataSetChanged()
        binding.candleStickChart.setChildDraw(f)
    }

    /**
     * An inner class, so it reaches the controller's preferences, fields and view model.
     */
    inner class PreferenceChangeListener : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(
            p0: SharedPreferences?,
            key: String?
        ) {
            // Only these two keys are handled; other keys are ignored.
            when (key) {
                "kline_chart_header_select" -> {
                    // The interval is re-read from the preference into intervalType and
                    // reposted.
                    val period = sharedPreferences.getString("kline_chart_header_select", "HOUR_4")
                    intervalType = FuturesIntervalTypeManager.fromLocalValue(period ?: "HOUR_4")
                    intervalType?.let { viewModel.postKlineData(it) }
                }

                "order_show_type" -> {
                    // A change of order filter redraws the chart's orders with the cached lists
                    // and posts the current interval again. Exceptions in this block are
                    // swallowed.
                    try {
                        orderShowType = sharedPreferences.getString("order_show_type", "1,2,3")
                        candleStickAdapter.updateOrders(
                            "future",
                            orderShowType ?: "",
                            orderList,
                            positionList
                        )

                        intervalType?.let { viewModel.postKlineData(it) }
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * Non-embedded screens recolour the status bar when attached and restore it in onDetach.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        if (!isEmbedded) {
            statusBarChanger.changeStatusBarColor(activity, true)
        }
    }

    /**
     * Context arrives before the view is built, so isCompactMode and orderShowType are ready for
     * onViewCreated and the first order update.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        isCompactMode = sharedPreferences.isDarkThemeEnabled()
        orderShowType = sharedPreferences.getString("order_show_type", "1,2,3")

        statusBarChanger.isDarkMode = isCompactMode
    }

    /**
     * Clears the view model, then removes the preference listener if embedded mode registered one.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        viewModel.clear()
        val listener = preferenceChangeListener
        if (listener != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    override fun onDetach(view: View) {
        if (!isEmbedded) {
            statusBarChanger.changeStatusBarColor(activity, false)
        }
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }
}
