/*
 * Drives a full-screen landscape candlestick chart for one futures symbol, with interval tabs,
 * main and sub indicator toggles, and overlays for orders and positions. onContextAvailable reads
 * the theme flag and order display type. onViewCreated wires the header, chart callbacks and
 * indicator buttons. initViews restores the saved interval and indicators from sharedPrefs and
 * asks the view model to load data. initObservers feeds candles, orders and positions into the
 * shared chartAdapter and redraws the chart after each update. The orders and positions fields
 * hold the latest of each list, because the adapter always takes both together; onAttach and
 * onDetach switch the orientation and status bar style.
 */
package com.obvator.poloniex.main.nts.markets

import android.app.Activity
import app.listener.ClickDispatcher2
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.poloniex.domain.model.KlineShowTypeBean
import com.velrivex.design.extensions.setOnClickAction
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.databinding.MarketDetailNtsLandscapeBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.FuturesIntervalTypeManager
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.futures.trade.position.ClosePositionSheet
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.KLineFutureOrder
import com.obvator.poloniex.utils.StatusBarChanger
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// SharedPreferences key
private const val PREF_ORDER_SHOW_TYPE_KEY = "order_show_type"
/**
 * The default lists ids 1, 2 and 3, which are the three KlineShowTypeBean options built in
 * initViews; it reaches chartAdapter.updateOrders as the show-type string.
 */
private const val ORDER_SHOW_TYPE_DEFAULT = "1,2,3"

// SharedPreferences of the initial draw status.
private const val PREF_MAIN_DRAW_STATUS_KEY = "future_candle_stick_state"
/**
 * Both keys store an enum name, and initViews reads them back with valueOf, falling back to MA or
 * MACD when the value does not parse.
 */
private const val PREF_CHILD_DRAW_STATUS_KEY = "future_candle_child_stick_state"

/**
 * Reads and writes the same sharedPrefs keys in the toggle methods and initViews, so an indicator
 * chosen here is restored the next time the screen opens.
 */
class FutureMarketCandleController : BaseMvvmController<MarketDetailNtsLandscapeBinding, FuturesMarketDetailViewModel>() {

    companion object {
        const val defaultIndex = 0

    }

    // region init
    override val title: String
        get() = "Future Candle Controller"

    /**
     * Assigns binding before returning its root; every other method reads binding, so this has to
     * run first.
     */
    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        binding = MarketDetailNtsLandscapeBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // The typefaces stay null until this point, so applyMainStatus and applyChildType should
        // only style buttons after onViewCreated has run.
        semiboldTypeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
        regularTypeface = ResourcesCompat.getFont(binding.root.context, R.font.design_font_reg_condensed)

        // isDisplayFlagEnabled is set in onContextAvailable; if that has not run yet, the flag is
        // still its default of false.
        binding.divider1.setViewVisibility(isDisplayFlagEnabled, true)
        // Header taps turn the selected local value into a FuturesIntervalType and pass it to
        // headerClickHandler, and a null selection is ignored; long presses go to
        // headerLongClickHandler, which also saves the interval.
        chartHeaderAdapter = ChartHeaderAdapter(headerLongClickHandler, { _, selected -> selected?.let { headerClickHandler(FuturesIntervalTypeManager.fromLocalValue(it)) } }, false)
        binding.chartHeader.run {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = chartHeaderAdapter
        }

        binding.candleStickChart.apply {
            adapter = chartAdapter
            // On success, cancelOrder reloads the user orders; the new list comes back through the
            // userOrders collector in initObservers, which updates the adapter and redraws.
            // Failure is ignored.
            setOnCancelOrderClickListener { order ->
                // 取消委托操作
                viewModel.cancelOrder(order, viewModel.symbol, { viewModel.getUserOrders() }, { })
                // Redraws straight away, before the reloaded orders arrive, so the chart may still
                // show the cancelled order until that collector fires.
                invalidate()
            }
            // Redraw the chart when the selected candle changes.
            setOnSelectedChangedListener { invalidate() }
            setOnTradeHistoryClickListener { _, _ -> binding.candleStickChart.invalidate() }
            // Light drawing is the inverse of the dark-theme flag read in onContextAvailable.
            isLightTheme = !isDisplayFlagEnabled
        }

        // Every indicator button follows two steps: the toggle method works out and saves the new
        // state, then the apply method pushes it to the chart and restyles the buttons. Example:
        // with MA active, tapping MA gives NONE and tapping EMA gives EMA.
        binding.indicatorButtonMA.setOnClickAction {
            applyMainStatus(toggleMainStatus(binding.candleStickChart, Status.MA))
        }
        binding.indicatorButtonEMA.setOnClickAction {
            applyMainStatus(toggleMainStatus(binding.candleStickChart, Status.EMA))
        }
        binding.indicatorButtonBOLL.setOnClickAction {
            applyMainStatus(toggleMainStatus(binding.candleStickChart, Status.BOLL))
        }
        // Sub-chart buttons use the same toggle-then-apply pair, but with ChildType and the child
        // preference key.
        binding.indicatorButtonMACD.setOnClickAction {
            applyChildType(toggleChildType(binding.candleStickChart, ChildType.MACD))
        }
        binding.indicatorButtonKDJ.setOnClickAction {
            applyChildType(toggleChildType(binding.candleStickChart, ChildType.KDJ))
        }
        binding.indicatorButtonRSI.setOnClickAction {
            applyChildType(toggleChildType(binding.candleStickChart, ChildType.RSI))
        }

        // Popping the controller leads to onDetach, which restores portrait orientation and the
        // status bar.
        ViewUtils.onClick(binding.exitFullScreenButton) {
            router.popCurrentController()
        }
    }

    override fun onAttach(view: View) {
        // Landscape is requested on every attach and undone in onDetach; the call does nothing
        // when activity is null.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onAttach(view)
        // Reading the delegated property resolves the view model at attach time, and the lookup
        // uses the injected viewModelFactory.
        viewModel
        // Uses statusBarChanger.isDarkMode, which onContextAvailable sets before the view is
        // attached; onDetach passes false to restore the bar.
        statusBarChanger.changeStatusBarColor(activity, true)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The flag read here later drives the divider, the chart's light/dark drawing and the
        // status bar mode.
        isDisplayFlagEnabled = sharedPreferences.isDarkThemeEnabled()

        // getString returns the default when the key is missing; the later calls still guard
        // against null with ?: "".
        orderShowType = sharedPreferences.getString(PREF_ORDER_SHOW_TYPE_KEY, ORDER_SHOW_TYPE_DEFAULT)
        statusBarChanger.isDarkMode = isDisplayFlagEnabled
    }

    /**
     * Restores the portrait orientation and the status bar when the view goes away.
     */
    override fun onDetach(view: View) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        statusBarChanger.changeStatusBarColor(activity, false)
    }
    private val statusBarChanger = StatusBarChanger()
    /**
     * The factory is injected into a lateinit field, so injection must happen before viewModel is
     * first read.
     */
    override val viewModel: FuturesMarketDetailViewModel by viewModels { viewModelFactory }
    /**
     * Created lazily on first use; the chart view, the order/position updates and the candle
     * handler all share this one instance.
     */
    val chartAdapter: CandleStickChartAdapter by lazy { CandleStickChartAdapter() }

    // 改变时间区间
    private val headerClickHandler: (FuturesIntervalType) -> Unit = { interval ->
        intervalType = interval
        viewModel.postKlineData(interval)
    }

    // 保存选中的时间区间后交给 headerClickHandler
    private val headerLongClickHandler: (IntervalType, Boolean) -> Unit = { interval, _ ->
        sharedPrefs.edit().putString("kline_chart_header_select", interval.valueLocal).apply()
        headerClickHandler(interval as FuturesIntervalType)
    }

    /**
     * Passed as-is to switchSymbol in initViews, so callers set it before the views are
     * initialised; otherwise the empty string is sent.
     */
    var symbol: String = ""
    /**
     * Assigned in onViewCreated; updateSelectedInterval reads it, and reading a lateinit property
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var chartHeaderAdapter: ChartHeaderAdapter

    // 当前需要展示的界面
    var orderShowType: String? = null

    // 设置选中的时间区间
    private var intervalType: FuturesIntervalType? = null
    // 订单数据
    var orders: List<KLineFutureOrder>? = null
    // 持仓数据
    var positions: List<KLineFutureOrder>? = null
    var pageIndex = 0

    var pageSize = 0

    /**
     * handleMessage dismisses this sheet when a close-position event arrives; while it is null,
     * the safe call does nothing.
     */
    var closePositionSheet: ClosePositionSheet? = null


    /**
     * Returns NONE when the tapped status is already the chart's main status, and otherwise the
     * tapped status, so one button switches its indicator on and off. It saves the result but
     * leaves the chart unchanged; the caller must pass the result to applyMainStatus.
     */
    fun toggleMainStatus(view: CandleStickChartView, type: Status): Status {
        val enabledType = if (type == view.getMainDrawStatus()) Status.NONE else type
        if (enabledType == Status.NONE) {
            // "NONE" is the enum name of Status.NONE, so both branches store enabledType.name, and
            // initViews reads it back as Status.NONE.
            sharedPrefs.edit().putString(PREF_MAIN_DRAW_STATUS_KEY, "NONE").apply()
        } else {
            sharedPrefs.edit().putString(PREF_MAIN_DRAW_STATUS_KEY, enabledType.name).apply()
        }
        return enabledType
    }

    /**
     * Sets the sub chart on the view, then gives the chosen button the checked colour and semibold
     * face and the other two the unchecked colour and regular face; NONE leaves all three
     * unchecked.
     */
    fun applyChildType(childType: ChildType) {
        binding.candleStickChart.setChildDraw(childType)
        val context = binding.root.context
        // A missing theme attribute gives colour 0, which is fully transparent text.
        val uncheckedTextColor = context.getThemeColorOrNull(R.attr.design_light_gray600__dark_gray400) ?: 0

        val checkedTextColor = context.getThemeColorOrNull(R.attr.design_light_gray700__dark_gray100) ?: 0
        when (childType) {
            ChildType.MACD -> {
                binding.indicatorButtonMACD.setTextColor(checkedTextColor)
                binding.indicatorButtonKDJ.setTextColor(uncheckedTextColor)
                binding.indicatorButtonRSI.setTextColor(uncheckedTextColor)

                binding.indicatorButtonMACD.setTypeface(semiboldTypeface)
                binding.indicatorButtonKDJ.setTypeface(regularTypeface)
                binding.indicatorButtonRSI.setTypeface(regularTypeface)
            }
            ChildType.KDJ -> {
                binding.indicatorButtonMACD.setTextColor(uncheckedTextColor)
                binding.indicatorButtonKDJ.setTextColor(checkedTextColor)
                binding.indicatorButtonRSI.setTextColor(uncheckedTextColor)

                binding.indicatorButtonMACD.setTypeface(regularTypeface)
                binding.indicatorButtonKDJ.setTypeface(semiboldTypeface)
                binding.indicatorButtonRSI.setTypeface(regularTypeface)
            }
            ChildType.RSI -> {
                binding.indicatorButtonMACD.setTextColor(uncheckedTextColor)
                binding.indicatorButtonKDJ.setTextColor(uncheckedTextColor)
                binding.indicatorButtonRSI.setTextColor(checkedTextColor)

                binding.indicatorButtonMACD.setTypeface(regularTypeface)
                binding.indicatorButtonKDJ.setTypeface(regularTypeface)
                binding.indicatorButtonRSI.setTypeface(semiboldTypeface)
            }
            ChildType.NONE -> {
                binding.indicatorButtonMACD.setTextColor(uncheckedTextColor)
                binding.indicatorButtonKDJ.setTextColor(uncheckedTextColor)
                binding.indicatorButtonRSI.setTextColor(uncheckedTextColor)

                binding.indicatorButtonMACD.setTypeface(regularTypeface)
                binding.indicatorButtonKDJ.setTypeface(regularTypeface)
                binding.indicatorButtonRSI.setTypeface(regularTypeface)
            }
        }
    }

    /**
     * Loaded in onViewCreated and shared by both apply methods.
     */
    private var semiboldTypeface: Typeface? = null
    private var regularTypeface: Typeface? = null

    /**
     * Mirrors applyChildType for the MA, EMA and BOLL buttons, after calling setMainDrawStatus on
     * the chart.
     */
    fun applyMainStatus(status: Status) {
        binding.candleStickChart.setMainDrawStatus(status)
        val context = binding.root.context
        val uncheckedTextColor = context.getThemeColorOrNull(R.attr.design_light_gray600__dark_gray400) ?: 0

        val checkedTextColor = context.getThemeColorOrNull(R.attr.design_light_gray700__dark_gray100) ?: 0
        when (status) {
            Status.MA -> {
                binding.indicatorButtonMA.setTextColor(checkedTextColor)
                binding.indicatorButtonEMA.setTextColor(uncheckedTextColor)
                binding.indicatorButtonBOLL.setTextColor(uncheckedTextColor)

                binding.indicatorButtonMA.setTypeface(semiboldTypeface)
                binding.indicatorButtonEMA.setTypeface(regularTypeface)
                binding.indicatorButtonBOLL.setTypeface(regularTypeface)
            }
            Status.EMA -> {
                binding.indicatorButtonMA.setTextColor(uncheckedTextColor)
                binding.indicatorButtonEMA.setTextColor(checkedTextColor)
                binding.indicatorButtonBOLL.setTextColor(uncheckedTextColor)

                binding.indicatorButtonMA.setTypeface(regularTypeface)
                binding.indicatorButtonEMA.setTypeface(semiboldTypeface)
                binding.indicatorButtonBOLL.setTypeface(regularTypeface)
            }
            Status.BOLL -> {
                binding.indicatorButtonMA.setTextColor(uncheckedTextColor)
                binding.indicatorButtonEMA.setTextColor(uncheckedTextColor)
                binding.indicatorButtonBOLL.setTextColor(checkedTextColor)

                binding.indicatorButtonMA.setTypeface(regularTypeface)
                binding.indicatorButtonEMA.setTypeface(regularTypeface)
                binding.indicatorButtonBOLL.setTypeface(semiboldTypeface)
            }
            Status.NONE -> {
                binding.indicatorButtonMA.setTextColor(uncheckedTextColor)
                binding.indicatorButtonEMA.setTextColor(uncheckedTextColor)
                binding.indicatorButtonBOLL.setTextColor(uncheckedTextColor)

                binding.indicatorButtonMA.setTypeface(regularTypeface)
                binding.indicatorButtonEMA.setTypeface(regularTypeface)
                binding.indicatorButtonBOLL.setTypeface(regularTypeface)
            }
        }
    }

    /**
     * Stores the selected interval and both indicator states under the keys used above and in
     * initViews.
     */
    @Inject
    lateinit var sharedPrefs: SharedPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // 白天黑夜模式
    var isDisplayFlagEnabled: Boolean = false

    /**
     * Same toggle rule as toggleMainStatus, checked against getCurrentChildType: tapping the
     * active sub indicator gives NONE, and tapping another one switches to it.
     */
    fun toggleChildType(view: CandleStickChartView, type: ChildType): ChildType {
        val enabledType = if (type == view.getCurrentChildType()) ChildType.NONE else type
        if (enabledType == ChildType.NONE) {
            sharedPrefs.edit().putString(PREF_CHILD_DRAW_STATUS_KEY, "NONE").apply()
        } else {
            sharedPrefs.edit().putString(PREF_CHILD_DRAW_STATUS_KEY, enabledType.name).apply()
        }
        return enabledType
    }

    // endregion
    override fun initViews() {
        // 读取选中的时间区间
        val intervalTypeLocalValue = sharedPrefs.getString("kline_chart_header_select", "HOUR_4")
        // A missing or null preference falls back to "HOUR_4", and the interval the view model
        // loads is kept in intervalType.
        val savedInterval = FuturesIntervalTypeManager.fromLocalValue(intervalTypeLocalValue ?: "HOUR_4")
        intervalType = savedInterval
        viewModel.postKlineData(savedInterval)

        // 这里默认绘制MA主图
        val defaultMainDrawStatus = sharedPrefs.getString(PREF_MAIN_DRAW_STATUS_KEY, Status.MA.name)
        // valueOf throws on an unknown name, so a stored value that is not a Status name falls
        // back to MA; a stored "NONE" restores no main indicator.
        val mainDrawStatus = try {
            Status.valueOf(defaultMainDrawStatus ?: Status.MA.name)
        } catch (e: Exception) {
            Status.MA
        }
        // Applying the status also sets the chart's main draw status, so the chart and the button
        // styles start out matching the saved choice.
        applyMainStatus(mainDrawStatus)

        // 这里默认绘制MACD子图
        val defaultChildType = sharedPrefs.getString(PREF_CHILD_DRAW_STATUS_KEY, ChildType.MACD.name)
        // Same fallback as above: an unparsable value gives MACD, and "NONE" gives no sub chart.
        val childType = try {
            ChildType.valueOf(defaultChildType ?: ChildType.MACD.name)
        } catch (e: Exception) {
            ChildType.MACD
        }
        applyChildType(childType)
        // Load the symbol
        viewModel.switchSymbol(symbol, false)

        // Candle stick data initial
        viewModel.refresh()

        // Manual trade display starts off.
        binding.candleStickChart.isManualShowTrade = false

        // 订单展示类型选项
        val orderOptions = arrayListOf<KlineShowTypeBean>()

        // The ids 1 to 3 match the default show-type string, and every option starts unchecked.
        orderOptions.add(
            KlineShowTypeBean(
                1,
                context.getString(R.string.open_orders),
                false
            )
        )
        orderOptions.add(
            KlineShowTypeBean(
                2,
                context.getString(R.string.order_history),
                false
            )
        )
        orderOptions.add(
            KlineShowTypeBean(
                3,
                context.getString(R.string.open_positions),
                false
            )
        )
        // The three options go to the click dispatcher together with this controller.
        binding.orderSetIcon.setOnClickListener(ClickDispatcher2(14, this, orderOptions))
    }

    override fun initObservers() {
        // Each kline emission replaces the chart's candle data through
        // handleCandleStickDataStates.
        viewModel.klineData.observe(this) { handleCandleStickDataStates(it) }
        val orderFlow = viewModel.userOrders
        // Collection runs only while the lifecycle is at least STARTED and restarts when it
        // returns there; collectLatest drops an unfinished update when a newer order list arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderFlow.collectLatest {
                    orders = it
                    // The latest orders are kept in a field because updateOrders takes orders and
                    // positions together; each update resends the other list's last value, which
                    // may still be null.
                    chartAdapter.updateOrders("future", orderShowType ?: "", orders, positions)
                    // Redraws after each order update so the overlay matches the adapter's data.
                    binding.candleStickChart.invalidate()
                }
            }
        }
        // Positions take the same path as orders, but through LiveData, and both lists are sent
        // together in handlePositions.
        viewModel.positionOrders.observe(this) { handlePositions(it) }
        viewModel.errorEvent.observe(this) { handleError(it) }
        viewModel.closePositionEvent.observe(this) { handleMessage(it?.toString()) }
        viewModel.uiChangeLiveData.toastEvent.observe(this) { handleToast(it) }
        viewModel.loadingEvent.observe(this) { handleLoading(it) }

        // The view model's selected interval drives the header highlight, including after
        // restoration in initViews.
        viewModel.selectedInterval.observe(this) { updateSelectedInterval(it) }
        viewModel.klineLoading.observe(this) { handleKlineLoading(it) }
    }

    /**
     * Set candlestick chart data and redraw the chart.
     */
    private fun handleCandleStickDataStates(states: List<*>) {
        // Set candlestick data of the current interval.
        FutureMarketCandleHandler(this, 2)(
            KLineFetchResult(viewModel.currentIntervalType, states.filterIsInstance<CandleStickLineEntity>(), false, null)
        )
        // Draw candlestick chart.
        binding.candleStickChart.invalidate()
    }

    /**
     * Keeps the positions and resends them together with the last order list, which may still be
     * null before the first order emission.
     */
    private fun handlePositions(orders: List<KLineFutureOrder>) {
        positions = orders
        chartAdapter.updateOrders("future", orderShowType ?: "", this.orders, positions)
        // Redraw the candlestick chart.
        binding.candleStickChart.invalidate()
    }

    /**
     * The error value is not read; the only effect is hiding the chart's loading state.
     */
    private fun handleError(error: Any?) {
        binding.candleStickChart.hideLoading()
    }

    /**
     * The message text is ignored: any close-position event closes the sheet and reloads
     * everything through refresh.
     */
    private fun handleMessage(message: String?) {
        closePositionSheet?.dismiss()
        viewModel.refresh()
    }

    /**
     * Handle toast.
     */
    private fun handleToast(message: String?) {
        // Skipped when the controller has no activity.
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Handle Loading
     */
    private fun handleLoading(isLoading: Boolean) {
        // Redraws only when loading ends, so data set during loading shows up.
        if (!isLoading) {
            binding.candleStickChart.invalidate()
        }
    }

    /**
     * Handle the update of the time interval selection.
     */
    private fun updateSelectedInterval(intervalType: IntervalType) {
        // notifyDataSetChanged rebinds the whole header so the old highlighted tab is cleared as
        // well.
        chartHeaderAdapter.selectInterval(intervalType)
        chartHeaderAdapter.notifyDataSetChanged()
    }

    private fun handleKlineLoading(isLoading: Boolean) {
        // Unlike handleLoading, this redraws only when kline loading starts, not when it ends.
        if (isLoading) {
            binding.candleStickChart.invalidate()
        }
    }
}
