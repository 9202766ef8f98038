/*
 * Shows a landscape candlestick chart for one spot symbol, with interval tabs, main and child
 * indicator buttons, a ticker header and the user's orders drawn over the candles. Saved
 * preferences choose the starting interval, the indicators and which order kinds to draw, and each
 * change is written back under the same keys. The view model supplies klines, ticker, symbol
 * precision, loading state and orders through LiveData and a flow. The controller pushes that data
 * into the one shared chartAdapter and then redraws the chart view. The `orders` list is state
 * that the order flow rebuilds and cancel events edit. Every path that touches it calls
 * updateOrders with the current orderShowType. Attaching the view forces landscape and detaching
 * it sets portrait.
 */
package com.obvator.poloniex.main.nts.markets

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.KlineShowTypeBean
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.design.extensions.setOnClickAction
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.chart.CandleStickChartView
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.databinding.MarketDetailNtsLandscapeBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.kline.SpotIntervalTypeManager
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.dialog.OrderShowSetDialog
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.nts.candlestick.CandleStickChartAdapter
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import com.obvator.poloniex.main.nts.candlestick.CandleVolumeFormatter
import com.obvator.poloniex.main.nts.candlestick.KlineSpotOrderEntity
import com.obvator.poloniex.main.nts.candlestick.KlineStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Binds MarketDetailNtsLandscapeBinding to SpotMarketDetailViewModel; symbol must be set to a
 * non-null value before initObservers runs, because it is unwrapped there with !!.
 */
class NTSMarketCandleController :
    BaseMvvmController<MarketDetailNtsLandscapeBinding, SpotMarketDetailViewModel>() {
    override val title: String
        get() = "Market Candle Controller"

    /**
     * Holds the interval key, both indicator keys and the order display key that this controller
     * reads and writes.
     */
    @Inject
    lateinit var sharedPrefs: SharedPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Comma-joined ids of the order kinds to draw; read with default "1,2,3", replaced by the
     * dialog result, and sent to the adapter as "" while null.
     */
    var orderShowType: String? = null
    var symbol: String? = ""
    /**
     * Decimal places used by updateTicker for the last price; stays 0 until the first symbol info
     * arrives.
     */
    var pricePrecision = 0
    /**
     * Decimal places passed to CandleVolumeFormatter for the chart's volume labels.
     */
    var volumePrecision = 0
    /**
     * Semibold marks the selected indicator button and regular marks the others; both are loaded
     * in onViewCreated before the tabs are first styled.
     */
    var semiboldFont: Typeface? = null
    var regularFont: Typeface? = null
    /**
     * Set from the preferences in onContextAvailable; when true the divider is shown and chart
     * grid lines are turned off.
     */
    var isFullScreen = false
    /**
     * Current interval; assigned in initObservers and by onIntervalClick, and read when
     * reselecting and when loading earlier candles.
     */
    lateinit var intervalType: SpotIntervalType
    /**
     * Last order list built from userOrdersState; null until the first emission, after which
     * cancel events edit it in place.
     */
    var orders: ArrayList<KlineSpotOrderEntity>? = null

    /**
     * A single adapter kept for the controller's life, so the klines and orders set into it are
     * reused each time setAdapter is called.
     */
    val chartAdapter: CandleStickChartAdapter by lazy {
        CandleStickChartAdapter()
    }

    override val viewModel: SpotMarketDetailViewModel by viewModels { viewModelFactory }

    /**
     * Created in onViewCreated; the selectedInterval observer calls into it to move the tab
     * highlight.
     */
    lateinit var chartHeaderAdapter: ChartHeaderAdapter

    /**
     * Sizes the header gradient to 80dp plus the top inset and pads the header below the inset.
     * Example: at density 2.0, 80dp is 160 px, and an inset of 48 gives a 208 px background.
     */
    override fun onResultDelivered(topInset: Int, tag: Int) {
        val backgroundHeightDp = 80
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            backgroundHeightDp.toFloat(),
            binding.root.context.resources.displayMetrics
        ).toInt()
        binding.gradientBgView.layoutParams.height = height + topInset
        binding.headerContainer.setPadding(0, topInset, 0, 0)
    }

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        binding = MarketDetailNtsLandscapeBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Reads the saved interval key, defaulting to "HOUR_4", and maps it with fromLocalValue. It
     * then requests that interval's klines before switching the view model to symbol, so
     * intervalType is set before any chart callback needs it.
     */
    override fun initObservers() {
        val value = sharedPrefs.getString(
            "kline_chart_header_select",
            "HOUR_4"
        )
        intervalType = SpotIntervalTypeManager.fromLocalValue(value ?: "HOUR_4")
        viewModel.postKlineData(intervalType)
        viewModel.switchSymbol(symbol!!, false)
    }

    override fun initViews() {
        // Collects the user's orders only while STARTED; collectLatest drops handling of an older
        // list when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userOrdersState.collectLatest {
                    // Copies every field of each order into KlineSpotOrderEntity, the type the
                    // chart adapter takes.
                    val data: ArrayList<KlineSpotOrderEntity> = arrayListOf()
                    it.forEach { bean ->
                        val klineSpotOrder = KlineSpotOrderEntity(
                            orderId = bean.orderId,
                            clientOrderId = bean.clientOrderId,
                            symbol = bean.symbol,
                            accountType = bean.accountType,
                            orderSide = bean.orderSide,
                            orderType = bean.orderType,
                            timeInForce = bean.timeInForce,
                            stopPrice = bean.stopPrice,
                            price = bean.price,
                            avgPrice = bean.avgPrice,
                            quantity = bean.quantity,
                            amount = bean.amount,
                            filledQuantity = bean.filledQuantity,
                            filledAmount = bean.filledAmount,
                            orderState = bean.orderState,
                            orderSource = bean.orderSource,
                            createTime = bean.createTime,
                            updateTime = bean.updateTime
                        )
                        data.add(klineSpotOrder)
                    }
                    // Replaces the shared list that canceledOrderEvent later edits, then hands it
                    // to the adapter with the current display kinds.
                    orders = data
                    chartAdapter.updateOrders(
                        "spot",
                        orderShowType ?: "",
                        orders,
                        null
                    )
                    // Redraws so new order lines show without waiting for a new kline list.
                    binding.candleStickChart.invalidate()
                }
            }
        }
        viewModel.run {
            symbolInfoLiveData.observe(this@NTSMarketCandleController) { info ->
                val precision = info.tradeLimit.priceScale.toIntOrNull()
                // Falls back to 8 decimals when the price scale is not an integer. The price is
                // formatted with it.
                pricePrecision = precision ?: 8
                val symbolVolumePrecision = info.tradeLimit.quantityScale.toIntOrNull()
                // Same fallback of 8 when the quantity scale is not an integer.
                volumePrecision = symbolVolumePrecision
                    ?: 8
                // The formatter is rebuilt on every symbol info, so volume labels follow the
                // latest quantity scale.
                binding.candleStickChart.volumeValueFormatter = CandleVolumeFormatter(volumePrecision)
            }

            // The ticker is cast to SymbolTicker and a null rate list is passed, so from this path
            // the fiat line shows "--".
            tickerLiveData.observe(this@NTSMarketCandleController) { ticker ->
                updateTicker(
                    ticker as SymbolTicker,
                    null,
                    viewModel.searchKeyword
                )
            }
            // Hides the spinner on a kline error so it does not stay on screen.
            klineError.observe(this@NTSMarketCandleController) {
                binding.candleStickChart.hideLoading()
            }
            // Keeps the header tab highlight in step with the interval held by the view model.
            selectedInterval.observe(this@NTSMarketCandleController) { interval ->
                chartHeaderAdapter.selectInterval(interval)
            }

            klineLoading.observe(this@NTSMarketCandleController) { loading ->
                if (loading) {
                    binding.candleStickChart.showLoading()
                } else {
                    binding.candleStickChart.hideLoading()
                }
            }
            // Orders are set before the entities are replaced, and then the adapter is set again
            // so the chart takes up the new data; filterIsInstance drops any element that is not a
            // CandleStickLineEntity.
            klineData.observe(this@NTSMarketCandleController) { klineList ->
                chartAdapter.updateOrders(
                    "spot",
                    orderShowType ?: "",
                    orders,
                    null
                )
                chartAdapter.replaceEntities(klineList.filterIsInstance<CandleStickLineEntity>())
                binding.candleStickChart.setAdapter(chartAdapter)
            }
            // Returns without change when orders is null or holds no entry with this orderId;
            // otherwise the order moves to the end of the list with CANCELED status.
            canceledOrderEvent.observe(this@NTSMarketCandleController) { bean ->
                val order = orders?.find { it.orderId == bean.orderId } ?: return@observe
                orders?.remove(order)
                order.status = KlineStatus.CANCELED
                orders?.add(order)
                // Also marks every other entry with the same clientOrderId. Example: two entries
                // share client id "c1" but only one matches the orderId; both end up CANCELED.
                orders?.forEach {
                    if (it.clientOrderId == order.clientOrderId) {
                        it.status = KlineStatus.CANCELED
                    }
                }
                chartAdapter.updateOrders(
                    "spot",
                    orderShowType ?: "",
                    orders,
                    null
                )
                binding.candleStickChart.invalidate()
            }
        }
    }


    /**
     * Fonts are loaded first because the updateMainTabs and updateChildTabs calls below apply
     * them. The header, chart and buttons are then wired, the saved indicators restored and the
     * order display dialog set up.
     */
    override fun onViewCreated(view: View) {
        semiboldFont = ResourcesCompat.getFont(
            binding.root.context,
            R.font.design_sourcesans3_semibold
        )
        regularFont = ResourcesCompat.getFont(binding.root.context, R.font.design_font_reg_condensed)

        val divider: View = binding.divider1
        val isVisible = isFullScreen
        divider.setViewVisibility(isVisible, true)

        chartHeaderAdapter = ChartHeaderAdapter(onIntervalClick, onIntervalReselect, true)

        binding.chartHeader.apply {
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = chartHeaderAdapter
        }

        binding.candleStickChart.apply {
            setAdapter(chartAdapter)
            setRefreshListener(object : CandleStickChartView.RefreshListener {
                override fun onRefresh(view: CandleStickChartView) {
                    // Loading earlier candles is delegated to the view model. The chart calls this
                    // when scrolled to its start; the candles end just before the oldest shown.
                    val entities = chartAdapter.entities
                    val firstTimestamp = if (entities.isNotEmpty()) entities[0].timestamp else System.currentTimeMillis()
                    viewModel.fetchKlines(intervalType, null, false, firstTimestamp - 1)
                }
            })
            setOnSelectedChangedListener { }
            // The chart hands over the id of the order to cancel.
            setOnCancelOrderClickListener { orderId ->
                viewModel.cancelSpotOrder(orderId)
            }
            // Grid lines are drawn only outside full screen.
            isGridLineEnabled = !isFullScreen
        }
        // Each main button toggles its indicator. Example: with MA shown, tapping MA gives NONE
        // and tapping EMA gives EMA; the result is both saved and applied to the chart.
        binding.indicatorButtonMA.setOnClickAction {
            updateMainTabs(toggleMainStatus(binding.candleStickChart, Status.MA))
        }
        binding.indicatorButtonEMA.setOnClickAction {
            updateMainTabs(toggleMainStatus(binding.candleStickChart, Status.EMA))
        }
        binding.indicatorButtonBOLL.setOnClickAction {
            updateMainTabs(toggleMainStatus(binding.candleStickChart, Status.BOLL))
        }
        // Child buttons work the same way for the lower panel through toggleChildType.
        binding.indicatorButtonMACD.setOnClickAction {
            updateChildTabs(toggleChildType(binding.candleStickChart, ChildType.MACD))
        }
        binding.indicatorButtonKDJ.setOnClickAction {
            updateChildTabs(toggleChildType(binding.candleStickChart, ChildType.KDJ))
        }
        binding.indicatorButtonRSI.setOnClickAction {
            updateChildTabs(toggleChildType(binding.candleStickChart, ChildType.RSI))
        }
        ViewUtils.onClick(binding.exitFullScreenButton) {
            router.popController(this@NTSMarketCandleController)
        }
        // Restore the saved indicators, falling back to the defaults on unknown values
        val mainState = sharedPrefs.getString("spot_candle_stick_state", "MA") ?: "MA"
        // valueOf throws on any name the enum lacks, and MA is used then; the "NONE" that a toggle
        // saves parses back to Status.NONE.
        val status = try {
            Status.valueOf(mainState)
        } catch (e: Exception) {
            Status.MA
        }
        updateMainTabs(status)
        val childState = sharedPrefs.getString("spot_candle_child_stick_state", "MACD") ?: "MACD"
        // Same handling for the child panel, with MACD as the fallback.
        val childType = try {
            ChildType.valueOf(childState)
        } catch (e: Exception) {
            ChildType.MACD
        }
        updateChildTabs(childType)
        // The dialog offers two kinds, ids 1 and 2, both unchecked; the default key "1,2,3" also
        // holds an id that is not offered here.
        val list: MutableList<KlineShowTypeBean> = mutableListOf()
        list.add(KlineShowTypeBean(1, context.getString(R.string.open_orders), false))
        list.add(KlineShowTypeBean(2, context.getString(R.string.order_history), false))
        binding.orderSetIcon.setOnClickListener {
            // The chosen kinds (comma-joined ids) become the chart's display flags.
            OrderShowSetDialog(context, "Spot", list) { key ->
                orderShowType = key
                // Saved under the key that onContextAvailable reads, so the choice is kept for the
                // next time.
                sharedPrefs.edit {
                    putString("order_show_type", key)
                }
                chartAdapter.updateOrders(
                    "spot",
                    orderShowType ?: "",
                    orders,
                    null
                )
                binding.candleStickChart.invalidate()
            }.show()
        }
    }

    /**
     * Stores the tapped interval, saves its valueLocal under the key that initObservers reads, and
     * requests its klines; the Boolean is ignored. Expects a SpotIntervalType, and the cast throws
     * for any other type.
     */
    val onIntervalClick: (IntervalType, Boolean) -> Unit = { type, _ ->
        intervalType = type as SpotIntervalType
        sharedPrefs.edit().putString("kline_chart_header_select", type.valueLocal).apply()
        viewModel.postKlineData(type)
    }

    /**
     * Reloads klines for the current interval; both arguments are ignored.
     */
    val onIntervalReselect: (View, String?) -> Unit = { _, _ ->
        viewModel.postKlineData(intervalType)
    }

    /** Switches the child indicator off when it is already shown, and remembers the choice. */
    fun toggleChildType(view: CandleStickChartView, type: ChildType): ChildType {
        // Compares with the chart's current child type. Example: with MACD shown, MACD gives NONE
        // and KDJ gives KDJ; the caller applies the result.
        if (type == view.currentChildType) {
            sharedPrefs.edit().putString("spot_candle_child_stick_state", "NONE").apply()
            return ChildType.NONE
        }
        sharedPrefs.edit().putString("spot_candle_child_stick_state", type.name).apply()
        return type
    }

    /** Switches the main indicator off when it is already shown, and remembers the choice. */
    fun toggleMainStatus(view: CandleStickChartView, status: Status): Status {
        // Compares with the chart's current main status; the key saved here is the one
        // onViewCreated restores.
        if (status == view.mainDrawStatus) {
            sharedPrefs.edit().putString("spot_candle_stick_state", "NONE").apply()
            return Status.NONE
        }
        sharedPrefs.edit().putString("spot_candle_stick_state", status.name).apply()
        return status
    }

    /**
     * Formats the last price with pricePrecision, and sets the colour and text of the daily
     * change. The fiat line is filled only when the rate list holds a price for symbol; the caller
     * passes searchKeyword as symbol. Any parse or format failure is caught by runCatching and
     * printed, and fields not yet set keep their old text.
     */
    fun updateTicker(
        ticker: SymbolTicker,
        list: List<ExchangeRate>?,
        symbol: String
    ) {
        kotlin.runCatching {
            binding.lastPriceCrypto.text = FormatUtils.formatDecimal(ticker.close.toDouble(), pricePrecision)

            val close = ticker.close.toBigDecimal()
            val dailyChange = ticker.dailyChange.toBigDecimal()
            binding.priceChangePercentage.apply {
                // The text colour changes only when the theme resolves the attribute that
                // signColor returns.
                val color = context.getThemeColorOrNull(signColor(dailyChange))

                if (color != null) {
                    setTextColor(color)
                }
                text = FormatUtils.formatPercent(dailyChange.toDouble(), true)
            }
            binding.lastPriceFiat.text = if (!list.isNullOrEmpty()) {
                list.findUsdtPrice(symbol, viewModel.symbolInfoLiveData.value?.quoteCurrencyName)
                    .let { (isFound, price) ->
                        when {
                            // Fiat value is close times the found price. Example: close 2.5 and
                            // price 1.2 give 3.0, formatted as an approximate amount for symbol.
                            isFound -> FormatUtils.formatApproxCurrency(symbol, close.multiply(price).toDouble())
                            else -> "--"
                        }
                    }
            } else {
                "--"
            }
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }
    }

    override fun onAttach(view: View) {
        // Landscape is requested before the base class handles the attach.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onAttach(view)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Both values are read from the preferences once a context exists; "1,2,3" is used when no
        // order display key is saved.
        isFullScreen = sharedPrefs.isDarkThemeEnabled()
        orderShowType = sharedPrefs.getString("order_show_type", "1,2,3")
    }

    override fun onDetach(view: View) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Passes type to the chart and then styles the three child buttons. The matching button gets
     * the selected colour and the semibold font, and the others get the normal colour and the
     * regular font; NONE leaves all three normal. Either colour is transparent when the theme
     * lacks its attribute.
     */
    fun updateChildTabs(type: ChildType) {
        val indicatorRsi = binding.indicatorButtonRSI
        val indicatorKdj = binding.indicatorButtonKDJ
        val indicatorMacd = binding.indicatorButtonMACD
        binding.candleStickChart.setChildDraw(type)
        val context = binding.root.context
        val normalColor = context.getThemeColorOrNull(R.attr.design_light_gray600__dark_gray400) ?: android.graphics.Color.TRANSPARENT
        val selectColor = context.getThemeColorOrNull(R.attr.design_light_gray700__dark_gray100) ?: android.graphics.Color.TRANSPARENT
        when (type) {
            ChildType.MACD -> {
                indicatorMacd.setTextColor(selectColor)
                indicatorKdj.setTextColor(normalColor)
                indicatorRsi.setTextColor(normalColor)
                indicatorMacd.typeface = semiboldFont
                indicatorKdj.typeface = regularFont
                indicatorRsi.typeface = regularFont
            }

            ChildType.KDJ -> {
                indicatorMacd.setTextColor(normalColor)
                indicatorKdj.setTextColor(selectColor)
                indicatorRsi.setTextColor(normalColor)
                indicatorMacd.typeface = regularFont
                indicatorKdj.typeface = semiboldFont
                indicatorRsi.typeface = regularFont
            }

            ChildType.RSI -> {
                indicatorMacd.setTextColor(normalColor)
                indicatorKdj.setTextColor(normalColor)
                indicatorRsi.setTextColor(selectColor)
                indicatorMacd.typeface = regularFont
                indicatorKdj.typeface = regularFont
                indicatorRsi.typeface = semiboldFont
            }

            ChildType.NONE -> {
                indicatorMacd.setTextColor(normalColor)
                indicatorKdj.setTextColor(normalColor)
                indicatorRsi.setTextColor(normalColor)
                indicatorMacd.typeface = regularFont
                indicatorKdj.typeface = regularFont
                indicatorRsi.typeface = regularFont
            }
        }
    }

    /**
     * Same styling as updateChildTabs for the MA, EMA and BOLL buttons, after setting the chart's
     * main draw status.
     */
    fun updateMainTabs(status: Status) {
        val indicatorBoll = binding.indicatorButtonBOLL
        val indicatorEma = binding.indicatorButtonEMA
        val indicatorMa = binding.indicatorButtonMA
        binding.candleStickChart.setMainDrawStatus(status)
        val context = binding.root.context
        val normalColor = context.getThemeColorOrNull(R.attr.design_light_gray600__dark_gray400) ?: android.graphics.Color.TRANSPARENT
        val selectColor = context.getThemeColorOrNull(R.attr.design_light_gray700__dark_gray100) ?: android.graphics.Color.TRANSPARENT
        when (status) {
            Status.MA -> {
                indicatorMa.setTextColor(selectColor)
                indicatorEma.setTextColor(normalColor)
                indicatorBoll.setTextColor(normalColor)
                indicatorMa.typeface = semiboldFont
                indicatorEma.typeface = regularFont
                indicatorBoll.typeface = regularFont
            }

            Status.EMA -> {
                indicatorMa.setTextColor(normalColor)
                indicatorEma.setTextColor(selectColor)
                indicatorBoll.setTextColor(normalColor)
                indicatorMa.typeface = regularFont
                indicatorEma.typeface = semiboldFont
                indicatorBoll.typeface = regularFont
            }

            Status.BOLL -> {
                indicatorMa.setTextColor(normalColor)
                indicatorEma.setTextColor(normalColor)
                indicatorBoll.setTextColor(selectColor)
                indicatorMa.typeface = regularFont
                indicatorEma.typeface = regularFont
                indicatorBoll.typeface = semiboldFont
            }

            Status.NONE -> {
                indicatorMa.setTextColor(normalColor)
                indicatorEma.setTextColor(normalColor)
                indicatorBoll.setTextColor(normalColor)
                indicatorMa.typeface = regularFont
                indicatorEma.typeface = regularFont
                indicatorBoll.typeface = regularFont
            }
        }
    }

    companion object {
        const val defaultIndex = 0
        const val DEFAULT_INDEX = 0
    }
}
