/*
 * Runs the trade screen for one spot pair as a lazily inflated controller, wiring an order book, a
 * trade form, a two-page pager of open orders and assets, a chart in a child router and a rotating
 * banner to a TradeViewModel. Data moves from the view model's LiveData events and Rx streams into
 * the observers that iniObservable registers. Those observers update shared fields such as the
 * available amounts, isTradeEnabled, isLoggedIn and maintenanceState, which the other methods then
 * read. onLazyViewInflated must run first because it creates the binding, adapters and bottom
 * sheets that every later method uses. onLazyLoad and onLazyHide then start and stop polling,
 * guides and banner scrolling as the page shows and hides, and onDestroyView cancels the timers,
 * the collector job and the preference listener.
 */
package com.obvator.poloniex.main.nts.trade

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.obvator.poloniex.main.nts.trade.bean.PlaceOrderResult
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.velrivex.poloniex.domain.utils.extensions.onSingleClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeNtsControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.addInnoSymbol
import com.obvator.poloniex.extensions.addStSymbol
import com.obvator.poloniex.extensions.isInnoSymbolShown
import com.obvator.poloniex.extensions.isStSymbolShown
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.maintenance.PollManager
import com.obvator.poloniex.maintenance.SpotMaintenanceState
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.obvator.poloniex.main.nts.trade.adapter.TradeOrderBookListAdapter
import com.obvator.poloniex.main.nts.trade.assets.TradeAssetsController
import com.obvator.poloniex.main.nts.trade.dialog.ChooseAssetFromDialog
import com.obvator.poloniex.main.nts.trade.dialog.MarginRadioClickDialog
import com.obvator.poloniex.main.nts.trade.dialog.MarginRadioDialog
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderController
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModel
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModelHandler
import com.obvator.poloniex.main.nts.wallet2.overview.CmsActivityBannerAdapter
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TradeNtsController :
    LazyMvvmController<TradeNtsControllerBinding, TradeViewModel>() {

    init {
        // Conductor keeps the view when the controller is detached, so the binding, adapters and
        // child routers survive a detach.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Created in onLazyViewInflated and set as the root of pager page 0. loadInitialData refreshes
     * it only while it is attached.
     */
    lateinit var tradeOrderController: TradeOrderController
    /**
     * Created in onLazyViewInflated and set as the root of pager page 1. loadInitialData refreshes
     * it only while it is attached.
     */
    lateinit var tradeAssetsController: TradeAssetsController
    var isDataLoaded = false
    /**
     * onLazyLoad sets this to true and onLazyHide sets it to false. Both guide methods return
     * early while it is false.
     */
    var isGuideReady = false
    /**
     * Follows the same show and hide cycle as isGuideReady. showCrossMarginGuide needs both flags
     * to be true.
     */
    private var isResumed = false
    /**
     * A copy of viewModel.isLoggedIn, kept current by its observer. It is read by the button
     * label, the max-available placeholder and the polling step in onLazyLoad.
     */
    var isLoggedIn = false

    var isStTagShown = false
    var isAutoBorrowEnabled = false
    var isAmountLoaded = false
    var isPriceLoaded = false
    var isPageVisible = false

    /**
     * The last known symbol state. A symbolInfo that carries no state keeps the previous value.
     * updateMaintenanceStatus compares it with NORMAL to hold back its banner.
     */
    var maintenanceState: String = "NORMAL"

    /**
     * Only updatePageStatus writes this, and it passes the value on to the form. Together with
     * isLoggedIn it picks the action button's colour and text.
     */
    private var isTradeEnabled = true

    /**
     * Both order book adapters are built in onLazyViewInflated. The boolean argument is true only
     * for the sell side.
     */
    lateinit var buyListAdapterTrade: TradeOrderBookListAdapter
    lateinit var sellListAdapterTrade: TradeOrderBookListAdapter
    var defaultMinBuyAmount: String = "0.00000001"
    var defaultMinSellAmount = "0.00000001"
    var placeholderValue: String = "--"
    /**
     * Available balances stored as plain strings. updateAvailableBalances fills them and
     * updateAvailableAmountDisplay shows them. The display parses them with BigDecimal unless the
     * value is the "--" placeholder.
     */
    var quoteAvailableAmount = "0"
    var baseAvailableAmount = "0"
    var buyPriceState: Pair<Boolean, BigDecimal> = false to BigDecimal.ZERO
    /**
     * Passed to the margin dialog that opens from the cross-margin radio.
     */
    var sellPriceState: Pair<Boolean, BigDecimal> = false to BigDecimal.ZERO
    /**
     * Main-thread handler that runs and reschedules the margin ratio dialog. Its pending run is
     * removed whenever the low-ratio flag changes and in onDestroyView.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Cancelled in onDestroyView, together with postOnlyCountDownTimer.
     */
    var cutDownTimer: CountDownTimer? = null

    var firstTagVisibility = View.GONE
    var secondTagVisibility = View.GONE
    var thirdTagVisibility = View.GONE

    var postOnlyCountDownTimer: CountDownTimer? = null
    /**
     * The coroutine that collects the maintenance state flow. It is cancelled before each relaunch
     * and on destroy, so only one collector is active.
     */
    private var maintenanceJob: Job? = null
    @Inject
    lateinit var pollManager: PollManager
    @Inject
    lateinit var serverManager: ServerManager
    @Inject
    lateinit var sharePreference: SharedPreferences

    /**
     * Keeps a reference to the registered listener so that onDestroyView can pass the same
     * instance to unregister.
     */
    private var preferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? =
        null

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved the first time viewModel is read, so viewModelFactory must be injected before any
     * method touches viewModel.
     */
    private val viewModelLazy: ViewModelLazy<TradeViewModel> = viewModels { viewModelFactory }

    var chooseAssetDialog: ChooseAssetFromDialog? = null
    lateinit var precisionTypeBottomSheet: CheckBoxBottomSheet<PrecisionType>
    lateinit var orderBookTypeBottomSheet: CheckBoxBottomSheet<OrderBookGroupType>
    /**
     * The current order book filter. It starts as the all-types entry, and postOrderBookScroll
     * matches its data against the three label strings.
     */
    lateinit var orderBookGroupType: OrderBookGroupType
    /**
     * Hosts the chart controller inside flKline. hideKline pops its root controller.
     */
    var childRouter: Router? = null
    var bannerAdapter: CmsActivityBannerAdapter? = null
    /**
     * A separate handler, so stopAutoScroll removes only the banner runnable and leaves the margin
     * dialog schedule on mainHandler alone.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Moves the banner forward one page every 6 seconds and wraps around at the end. With 3 items,
     * page 2 goes to (2 + 1) % 3 = 0. It reposts itself even when there is one item or none, so it
     * keeps ticking until stopAutoScroll removes it.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val itemCount = bannerAdapter?.getItemCount() ?: 0
            if (itemCount > 1) {
                val currentItem = binding.vpBanner.currentItem
                val nextItem = (currentItem + 1) % itemCount
                binding.vpBanner.setCurrentItem(nextItem, true)
            }
            autoScrollHandler.postDelayed(this, 6000)
        }
    }

    val initRunnable = Runnable {
        loadInitialData()
    }

    // Shows the low margin ratio dialog again every 4 hours.
    val updateMarginRadioRunnable = object : Runnable {
        override fun run() {
            // The next run is scheduled before the dialog is built. The isMarginRatioLow observer
            // and onDestroyView remove this pending run to end the cycle.
            mainHandler.postDelayed(this, 14400000L)
            // Records when the tip was last shown, under the key
            // last_margin_tip_interval_launch_time.
            sharePreference.edit()
                .putLong("last_margin_tip_interval_launch_time", System.currentTimeMillis())
                .apply()
            val context = binding.root.context
            val title = binding.root.context.getString(R.string.low_margin_ratio)
            val content = binding.root.context.getString(R.string.liquidating_dialog_content)
            val addMarginAction: () -> Unit = { }
            val dialog = MarginRadioDialog(context, title, {}, 0)
            val addMarginText = context.getString(R.string.add_margin)
            // The positive button runs addMarginAction and then dismisses the dialog.
            dialog.positive(addMarginText) {
                addMarginAction()
                dialog.dismiss()
            }
            // The close icon is tinted only when the theme resolves design_text900. Otherwise it
            // keeps its default tint.
            context.getThemeColorOrNull(R.attr.design_text900)?.let { color ->
                dialog.binding.ibClose.imageTintList = ColorStateList.valueOf(color)
            }
            dialog.textView.text = content
            dialog.showDialog()
        }
    }

    override val viewModel: TradeViewModel
        get() = viewModelLazy.value


    override val title: String get() = "Trade Controller"

    /**
     * Builds everything the other methods depend on: the binding, both child controllers, the
     * pager, the observers, the order book adapters, the bottom sheets and all view listeners. It
     * then restores the last pair and starts the trade, currency and asset streams.
     */
    override fun onLazyViewInflated(view: View) {
        super.onLazyViewInflated(view)
        // binding is assigned here. Every other method reads it, so none of them may run before
        // this call.
        binding = TradeNtsControllerBinding.bind(view)

        childRouter = getChildRouter(binding.flKline, null)

        // Each callback is the same class, bound to this controller with a number that selects the
        // case it handles. Index 0 and index 1 therefore give the order controller two different
        // trade callbacks.
        tradeOrderController = TradeOrderController().also { controller ->
            controller.attachCallback = TradeNtsCallback2(this, 0)
            controller.tradeCallback = TradeNtsCallback(this, 0)
            controller.secondaryCallback = TradeNtsCallback(this, 1)
        }

        tradeAssetsController =
            TradeAssetsController().also { controller ->
                controller.onAttachCallback = TradeNtsCallback2(this, 1)
            }

        initViewPager()

        iniObservable()

        // Restores the last chosen pair and falls back to BTC_USDT when none was saved. The elvis
        // operator also covers a null returned by getString.
        viewModel.currentSymbol.value =
            sharePreference.getString("tradepage-current_symbol", "BTC_USDT") ?: "BTC_USDT"
        // The stored pair becomes the chosen one, as a pick from the pair list does.
        TradeNtsCallback(this, 0)(viewModel.currentSymbol.value)
        // The trades subscription and the currency fetch start once per inflation, whether or not
        // the page is visible.
        viewModel.subscribeTrades()
        viewModel.getCurrency()

        val currencyModel = viewModel
        // Currency list updates reach currencies on the main thread, and that LiveData's observer
        // recomputes borrow support. Errors are ignored, and the subscription is disposed together
        // with the view model's disposables.
        NTSCurrencyManager.observeCurrencies(currencyModel.ntsCurrencyManager)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currencyModel.currencies.value = it }, { })
            .addTo(currencyModel.disposables)

        // The spot assets poll also brings the margin figures of both sides.
        viewModel.startAssetPolling()

        // Choosing a precision only updates the precision label.
        precisionTypeBottomSheet = CheckBoxBottomSheet(binding.root.context) { _, precision: PrecisionType ->
            binding.viewPrecisionTv.text = precision.getLabel()
        }

        // Choosing a filter passes the group type and its index to TradeNtsActionCallback case 1.
        orderBookTypeBottomSheet = CheckBoxBottomSheet(binding.root.context) { index, groupType: OrderBookGroupType ->
            TradeNtsActionCallback(this, 1)(groupType, index)
        }

        binding.viewBuyOrderList.layoutManager = LinearLayoutManager(binding.root.context)
        buyListAdapterTrade = TradeOrderBookListAdapter(false, TradeNtsCallback3(this, 12))
        // Item animations are turned off so that frequent book updates redraw the rows in place.
        binding.viewBuyOrderList.itemAnimator = null
        binding.viewBuyOrderList.adapter = buyListAdapterTrade

        val sellLayoutManager = LinearLayoutManager(binding.root.context)
        binding.viewSellOrderList.layoutManager = sellLayoutManager
        // The sell list is laid out in reverse, so its first item sits at the bottom of the list.
        sellLayoutManager.reverseLayout = true
        sellListAdapterTrade = TradeOrderBookListAdapter(true, TradeNtsCallback3(this, 13))
        binding.viewSellOrderList.adapter = sellListAdapterTrade
        binding.viewSellOrderList.itemAnimator = null


        // Three filters are built. Only the first, all types, is created with true, and it is the
        // starting selection. postOrderBookScroll compares against these same three strings, so
        // the labels and those comparisons must stay in step.
        val groupTypes = arrayListOf<OrderBookGroupType>()
        groupTypes.add(
            OrderBookGroupType(
                true,
                binding.root.context.getString(R.string.all_order_types)
            )
        )
        groupTypes.add(OrderBookGroupType(false, binding.root.context.getString(R.string.buy_orders)))
        groupTypes.add(OrderBookGroupType(false, binding.root.context.getString(R.string.sell_orders)))
        orderBookGroupType = groupTypes[0]
        orderBookTypeBottomSheet.setItems(groupTypes)

        binding.tvStrategy.setOnClickListener(TradeNtsClickListener(this, 3))
        // Pull-to-refresh reloads everything through loadInitialData.
        binding.root.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                loadInitialData()
            }
        })
        ViewUtils.onClick(binding.tvTagSt) { showStTagWarning() }
        ViewUtils.onClick(binding.tvTagInno) { showInnoTagWarning() }
        binding.radioViewCrossmargin.setOnClickListener {
            // The redemption event's value must be a SpotAccountOverview or null, or the cast
            // throws. The dialog also receives sellPriceState and the selected currency.
            MarginRadioClickDialog(binding.root.context, viewModel.redemptionEvent.value as SpotAccountOverview?, sellPriceState, viewModel.selectedCurrency) { }.show()
        }
        // A tap the cross-margin agreement doesn't take (it is already agreed) turns the switch.
        binding.switchAutoBorrow.setClickInterceptorAction {
            (TradeNtsCallback2(this, 14)() as Boolean).also { if (!it) binding.switchAutoBorrow.setIsChecked(!binding.switchAutoBorrow.currentChecked) }
        }
        binding.ivAutoBorrowTips.setOnClickListener {
            SimpleTextDialog(binding.root.context, binding.root.context.getString(R.string.auto_borrow), binding.root.context.getString(R.string.auto_borrow_hint)).showDialog()
        }
        // The borrow rows follow the switch as well as the funding state.
        binding.switchAutoBorrow.onCheckedChanged = { TradeNtsCallback3(this, 8)(it); viewModel.isMarginMode.value?.let(TradeNtsCallback3(this, 4)) }
        binding.viewMarketDetailsEntryButton.onSingleClick { }
        binding.ivGrid.onSingleClick { }
        // Closing the disabled-mode banner lets updateMaintenanceStatus show its banner again,
        // because that method keeps the maintenance banner hidden only while this one is visible.
        binding.ivHintClose.setOnClickListener {
            binding.clTopTemporarilyDisabledContainer.visibility = View.GONE
        }
        binding.layoutPairName.onSingleClick { }
        ViewUtils.onClick(binding.viewPrecisionContainer) { precisionTypeBottomSheet.show() }
        ViewUtils.onClick(binding.viewBuyOrSellListToggleButton) { orderBookTypeBottomSheet.show() }
        ViewUtils.onClick(binding.viewMoreButton) { }
        binding.ivHistory.setOnClickListener(TradeNtsClickListener(this, 4))
        binding.lastPriceCrypto.setOnClickListener(TradeNtsClickListener(this, 5))
        binding.ivClose.setOnClickListener {
            binding.clTopTipsContainer.visibility = View.GONE
        }
        binding.viewTradeFormContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> }
        binding.llChart.setOnClickListener(TradeNtsClickListener(this, 7))
        binding.ivArrowDown.setOnClickListener { hideKline() }

        // Hides the chart only when show_kline changes to false. Turning it back on takes effect
        // in onLazyLoad, which reads the same key.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            if (key == "show_kline" && !preferences.getBoolean("show_kline", true)) {
                hideKline()
            }
        }
        preferenceChangeListener = listener
        sharePreference.registerOnSharedPreferenceChangeListener(listener)

        val customerModel = viewModel
        val modelCustomerManager = customerModel.customerManager
        // Customer changes are de-duplicated, reduced to the newest under backpressure, wrapped in
        // Optional and passed to the view model handler on the main thread. An error writes
        // searchEvent instead.
        modelCustomerManager.observeCustomer()
            .distinctUntilChanged()
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ TradeViewModelHandler(customerModel, 24)(Optional(it)) }, { customerModel.searchEvent.value = "" })
            .addTo(customerModel.disposables)

        // The form shares the preferences and the trade mode field. It receives the switch's
        // checked state as it is at this moment, a one-time value rather than a live link.
        binding.viewTradeFormContainer.sharedPreferences = sharePreference
        binding.viewTradeFormContainer.orderTypeStateField = viewModel.tradeMode
        binding.viewTradeFormContainer.autoBorrowChecked = binding.switchAutoBorrow.currentChecked
        // Changing the order type only redraws the available amounts.
        binding.viewTradeFormContainer.orderTypeChangeAction = { updateAvailableAmountDisplay() }
        binding.viewTradeFormContainer.openMarginAvailableTipDialogAction = { TradeNtsCallback2(this, 2)() }
        binding.viewTradeFormContainer.openDepositAction = { TradeNtsCallback2(this, 3)() }
        binding.viewTradeFormContainer.tradeSideChangeAction = {
            // The side picks the currency that the funding state and balances are about.
            TradeNtsCallback(this, 3)(it)
            updateBuyOrSellButton()
            updateAvailableAmountDisplay()
        }
        binding.viewTradeFormContainer.availableLabelSelectClickAction = { TradeNtsCallback2(this, 4)() }
        binding.viewTradeFormContainer.availableLabelTVClickAction = { TradeNtsCallback2(this, 5)() }
        // Placing an order passes the form item and the confirmed flag to TradeNtsActionCallback
        // case 2.
        binding.viewTradeFormContainer.placeOrderAction = { item, confirmed -> TradeNtsActionCallback(this, 2)(item, confirmed) }
        binding.viewTradeFormContainer.judgeShowRepayThisTimeAction = { TradeNtsCallback2(this, 6)() }

        bannerAdapter = CmsActivityBannerAdapter(sharePreference, TradeNtsCallback(this, 4))
        binding.vpBanner.adapter = bannerAdapter
        binding.indicator.bindWithViewPager(binding.vpBanner)
        // Dragging pauses the rotation and settling restarts it, so auto-scroll does not move the
        // page in the middle of a swipe.
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll()
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startAutoScroll()
                }
            }
        })

        // The banner starts hidden. The cmsBannerList observer shows it once a non-empty list
        // arrives, and the close button hides it and stops scrolling.
        binding.clBanner.visibility = View.GONE
        binding.ivCloseBanner.setOnClickListener {
            binding.clBanner.visibility = View.GONE
            stopAutoScroll()
        }
        viewModel.getCMSBanner()
    }

    override val lazyLayoutResId: Int get() = R.layout.trade_nts_controller


    override val screen: BottomNavigationScreen
        get() = BottomNavigationScreen.Trade

    /**
     * Pads the toolbar below the status bar. The top gets the status bar height plus 18 dp and the
     * bottom gets 9 dp, both converted to pixels.
     */
    override fun onLazyInflatedWithCode(statusBarHeight: Int) {
        binding.viewToolbarMainContent.setPadding(
            0,
            statusBarHeight + binding.root.context.dpToPx(18F).toInt(),
            0,
            binding.root.context.dpToPx(9F).toInt()
        )
    }

    /**
     * Undoes onLazyLoad when the page is hidden. It stops the ticker, clears both guide flags,
     * empties the depth and deals caches and marks them unsynced, hides the chart if it was
     * allowed to show, restores the input mode and stops the banner.
     */
    override fun onLazyHide() {
        viewModel.isAttached = false
        // The ticker is unsubscribed only when a pair is set, which matches the check in
        // onLazyLoad that starts it.
        if (viewModel.currencyPair.isNotEmpty()) {
            viewModel.unsubscribeTicker()
        }
        isGuideReady = false
        isResumed = false

        viewModel.isDepthSynced = false
        viewModel.depthCache.clear()

        viewModel.isDealsSynced = false
        viewModel.dealsCache.clear()

        // The chart is torn down only when show_kline allows it to show. When the key is off, the
        // chart is already hidden.
        if (sharePreference.getBoolean("show_kline", true)) {
            hideKline()
        }

        // Restores resize mode, which onLazyLoad replaces with pan while the page is visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        stopAutoScroll()
    }

    /**
     * Runs each time the page becomes visible. It sets pan mode, starts ticker polling for a set
     * pair, colours the system bars, arms and runs the guides, restarts user polling, applies the
     * chart preference and resumes the banner.
     */
    override fun onLazyLoad() {
        // Pan mode moves the window instead of resizing the layout when the keyboard opens over
        // the form.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        viewModel.isAttached = true
        if (viewModel.currencyPair.isNotEmpty()) {
            viewModel.startTickerPolling()
        }

        activity?.let {
            it.setSystemBarColors(it.getThemeColorOrNull(R.attr.design_navigationGradientStart), null)
        }

        // Both flags are set before the two guide calls, because those calls return early while
        // either flag is false.
        isGuideReady = true
        isResumed = true
        showTickerReminderGuide()
        showCrossMarginGuide()


        // Open orders and asset polling restart only for a signed-in user.
        if (isLoggedIn) {
            viewModel.subscribeOpenOrders()
            viewModel.startAssetPolling()
        }

        // Chart visibility follows show_kline, and the chart is shown when the key has never been
        // set.
        val shouldShowKline = sharePreference.getBoolean("show_kline", true)
        if (shouldShowKline) {
            binding.clChart.visibility = View.VISIBLE
            binding.groupShowKlineTitle.visibility = View.VISIBLE
        } else {
            binding.clChart.visibility = View.GONE
            binding.groupShowKlineTitle.visibility = View.GONE
        }

        // Auto-scroll resumes only when there is more than one banner.
        val itemCount = bannerAdapter?.getItemCount() ?: 0
        if (itemCount > 1) {
            startAutoScroll()
        }
    }

    /**
     * Shows or hides the two book lists to match the chosen filter by comparing its label with the
     * three string resources. A label that matches none of them changes nothing. Visibility is set
     * in a posted runnable, so it applies after the current main-thread work finishes.
     */
    fun postOrderBookScroll() {
        val data2 = orderBookGroupType.data
        when {
            binding.root.context.getString(R.string.all_order_types) == data2 -> {
                Handler(Looper.getMainLooper()).post {
                    binding.viewBuyOrderList.visibility = View.VISIBLE
                    binding.viewSellOrderList.visibility = View.VISIBLE
                }
            }

            binding.root.context.getString(R.string.buy_orders) == data2 -> {
                Handler(Looper.getMainLooper()).post {
                    binding.viewBuyOrderList.visibility = View.VISIBLE
                    binding.viewSellOrderList.visibility = View.GONE
                }
            }

            binding.root.context.getString(R.string.sell_orders) == data2 -> {
                Handler(Looper.getMainLooper()).post {
                    binding.viewBuyOrderList.visibility = View.GONE
                    binding.viewSellOrderList.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Chooses the balances the form offers. With auto-borrow off, it uses availableAddEarnBalance
     * as plain strings; with it on, it uses the asset's available string. A missing asset reads as
     * 0. The values go to the form and are then redrawn, and the autoBorrowChecked observer calls
     * this method.
     */
    fun updateAvailableBalances() {
        if (!binding.switchAutoBorrow.currentChecked) {
            baseAvailableAmount =
                viewModel.baseAsset?.availableAddEarnBalance?.toPlainString() ?: "0"
            quoteAvailableAmount =
                viewModel.quoteAsset?.availableAddEarnBalance?.toPlainString() ?: "0"
        } else {
            baseAvailableAmount = viewModel.baseAsset?.available ?: "0"
            quoteAvailableAmount = viewModel.quoteAsset?.available ?: "0"
        }

        binding.viewTradeFormContainer.currentBaseCurrencyAvailable = baseAvailableAmount
        binding.viewTradeFormContainer.currentQuotePairAvailable = quoteAvailableAmount
        updateAvailableAmountDisplay()
    }

    /**
     * Shows the max-available tip icon and fills the max and available texts for the side being
     * traded. Buying reads the quote asset and quote currency, and selling reads the base asset
     * and base currency.
     */
    fun updateAvailableAmountDisplay() {
        if (binding.switchAutoBorrow.currentChecked) {
            val shouldShowAvailableEqualMaxTip: Boolean
            // The tip needs the switch checked and enabled, and the side's available amount equal
            // to a nonzero max. For example, available 5 with max 5 shows it, and available 0 with
            // max 0 does not.
            if (binding.switchAutoBorrow.currentChecked && binding.switchAutoBorrow.currentEnable) {
                binding.viewTradeFormContainer.shouldShowAvailableEqualMaxTip =
                    if (viewModel.isBuy) {
                        viewModel.quoteAsset?.let { pairAsset ->
                            pairAsset.available.toDouble() == pairAsset.maxAvailable.toDouble() &&
                                    !(pairAsset.maxAvailable.toDouble() == 0.0)
                        } ?: false
                    } else {
                        viewModel.baseAsset?.let { baseAsset ->
                            baseAsset.available.toDouble() == baseAsset.maxAvailable.toDouble() &&
                                    !(baseAsset.maxAvailable.toDouble() == 0.0)
                        } ?: false
                    }
                // The local flag copies what the form now holds, so the icon and the form always
                // agree.
                shouldShowAvailableEqualMaxTip =
                    binding.viewTradeFormContainer.shouldShowAvailableEqualMaxTip
            } else {
                binding.viewTradeFormContainer.shouldShowAvailableEqualMaxTip = false
                shouldShowAvailableEqualMaxTip = false
            }

            if (shouldShowAvailableEqualMaxTip) {
                binding.viewTradeFormContainer.ivMarginAvailableTips.isVisible = true
            } else {
                binding.viewTradeFormContainer.ivMarginAvailableTips.isVisible = false
            }
        } else {
            binding.viewTradeFormContainer.ivMarginAvailableTips.isVisible = false
        }

        if (viewModel.isBuy) {
            // Max available falls back to "--" when logged out, and to 0 when logged in but no
            // asset is loaded yet.
            val maxAvailable = viewModel.quoteAsset?.maxAvailable ?: if (!isLoggedIn) "--" else "0"
            binding.viewTradeFormContainer.tvMaxAvailable.text =
                "${FormatUtils.formatAmountString(maxAvailable)} ${viewModel.quoteCurrency}"
            // Shown with 8 decimals. The "--" placeholder is passed as null instead of being
            // parsed, and any other non-numeric string would make BigDecimal throw.
            binding.viewTradeFormContainer.viewAvailableAmountLabelTV.text =
                "${
                    MoneyFormatter.formatCrypto(
                        binding.root.context,
                        if (quoteAvailableAmount != "--") BigDecimal(
                            quoteAvailableAmount
                        ) else null, 8, 8, true, true
                    )
                } ${viewModel.quoteCurrency}"
        } else {
            val maxAvailable = viewModel.baseAsset?.maxAvailable ?: if (!isLoggedIn) "--" else "0"
            binding.viewTradeFormContainer.tvMaxAvailable.text =
                "${FormatUtils.formatAmountString(maxAvailable)} ${viewModel.baseCurrency}"

            binding.viewTradeFormContainer.viewAvailableAmountLabelTV.text =
                "${
                    MoneyFormatter.formatCrypto(
                        binding.root.context,
                        if (baseAvailableAmount != "--") BigDecimal(
                            baseAvailableAmount
                        ) else null, 8, 8, true, true
                    )
                } ${viewModel.baseCurrency}"
        }
    }

    /**
     * True only when the switch is visible and margin mode is on. A null margin mode counts as
     * off.
     */
    fun isAutoBorrowVisible() =
        binding.switchAutoBorrow.visibility == View.VISIBLE && viewModel.isMarginMode.value == true

    /**
     * Derives margin mode from the currency list. A null or empty list clears both borrow flags
     * and returns. Otherwise both flags are looked up when either one is null, and a currency
     * missing from the list counts as not borrowable, so both flags are non-null below. Margin
     * mode is the traded side's flag (quote for buy, base for sell), and only while the post-only
     * countdown is hidden. For example, buying BTC_USDT with USDT borrowable and no countdown
     * gives true.
     */
    fun updateBorrowSupport(currencies: List<NtsCurrency>?) {
        if (currencies.isNullOrEmpty()) {
            viewModel.baseSupportBorrow = null
            viewModel.quoteSupportBorrow = null
            return
        }

        // Once both flags are set, later lists skip the lookup until an empty list clears them to
        // null.
        if (viewModel.baseSupportBorrow == null || viewModel.quoteSupportBorrow == null) {
            val baseCurrencyData = currencies.firstOrNull { it.currencyName == viewModel.baseCurrency }
            val quoteCurrencyData = currencies.firstOrNull { it.currencyName == viewModel.quoteCurrency }

            viewModel.baseSupportBorrow = baseCurrencyData?.supportBorrow ?: false
            viewModel.quoteSupportBorrow = quoteCurrencyData?.supportBorrow ?: false
        }
        viewModel.isMarginMode.value =
            if (viewModel.isBuy) viewModel.quoteSupportBorrow!! && binding.clPostOnlyCountDownContainer.visibility == View.GONE else viewModel.baseSupportBorrow!! && binding.clPostOnlyCountDownContainer.visibility == View.GONE
    }


    /**
     * Builds two pages: position 0 holds tradeOrderController and position 1 holds
     * tradeAssetsController. A root is set only on a router with an empty back stack, so
     * configuring a restored router again does not push the same controller twice.
     */
    private fun initViewPager() {
        binding.viewPager.adapter =
            object : RouterPagerAdapter(this) {
                override fun configureRouter(router: Router, position: Int) {
                    if (router.backstackSize == 0) {
                        router.setRoot(
                            RouterTransaction.with(
                                if (position == 0) tradeOrderController else tradeAssetsController
                            )
                        )
                    }
                }

                override fun getCount(): Int = 2

                override fun getPageTitle(position: Int): CharSequence =
                    binding.root.context.getString(
                        if (position == 0) R.string.open_orders else R.string.assets
                    )
            }

        // The tabs take their titles from getPageTitle, which gives open orders and assets.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Registers every view model observer with this controller as the lifecycle owner. It also
     * starts the maintenance flow collector on the activity's lifecycle.
     */
    private fun iniObservable() {
        // The hosting activity must be a LifecycleOwner, or this cast throws.
        val owner = activity as LifecycleOwner
        maintenanceJob?.cancel()
        maintenanceJob = owner.lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and starts again each
            // time it returns to that state. Only the pre-maintenance state shows the strip.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pollManager.spotMaintenanceStateFlow.collect { status ->
                    binding.clPreMaintenance.isVisible = status is SpotMaintenanceState.PreMaintenanceState
                }
            }
        }

        // The chosen pair, its info, the session, balances, trades, ticker, precisions and the
        // pages asked for reach their TradeNtsCallback branches.
        viewModel.errorEvent.observe(this, Observer(TradeNtsCallback(this, 15)))
        viewModel.priceEvent.observe(this, Observer(TradeNtsCallback(this, 18)))
        viewModel.assetEvent.observe(this, Observer(TradeNtsCallback(this, 11)))
        viewModel.assetPairEvent.observe(this, Observer(TradeNtsCallback(this, 22)))
        // Recent trades and the placed order's result share one event.
        viewModel.orderEvent.observe(this) { TradeNtsCallback(this, if (it is PlaceOrderResult) 12 else 13)(it) }
        viewModel.fillEvent.observe(this, Observer(TradeNtsCallback(this, 24)))
        viewModel.tradeEvent.observe(this, Observer(TradeNtsCallback(this, 25)))
        viewModel.depthEvent.observe(this, Observer(TradeNtsCallback(this, 28)))
        // Starts the trade event streams after their observers exist.
        viewModel.observeTradeEvents()
        // A placed order restarts asset polling so that the balances pick it up.
        viewModel.placeOrderSuccess.observe(this) {
            viewModel.startAssetPolling()
        }
        // The whole account's overview (polled with the ticker) brings the margin ratio; the
        // agreement's result checks the auto-borrow switch.
        viewModel.redemptionEvent.observe(this, Observer(TradeNtsCallback(this, 21)))
        viewModel.vipEvent.observe(this, Observer(TradeNtsCallback3(this, 2)))
        viewModel.hasBorrowed.observe(this) {
            updateAvailableAmountDisplay()
        }
        // A cancellation resubscribes to open orders.
        viewModel.cancelEvent.observe(this) {
            viewModel.subscribeOpenOrders()
        }
        viewModel.disableMarginTip.observe(this) {
            binding.tvDisableMarginTip.text = it
        }
        viewModel.tradeTime.observe(this) {
            binding.tvTradeTime.text = it
        }
        viewModel.delistingHint.observe(this) {
            binding.tvTopModeDelistingHint.text = it
        }
        // Whether the side's currency can be borrowed is the form's funding state.
        viewModel.isMarginMode.observe(this) {
            // The auto-borrow row is shown exactly when margin mode is on.
            binding.clAutoBorrowContainer.isVisible = it
            TradeNtsCallback3(this, 4)(it)
        }
        // The exchange rates give the quote currency's and USDT's prices in the chosen currency.
        viewModel.marketListEvent.observe(this, Observer(TradeNtsCallback(this, 9)))
        viewModel.marketFilterEvent.observe(this, Observer(TradeNtsCallback3(this, 6)))
        // Toggling auto-borrow switches which balance fields updateAvailableBalances reads.
        viewModel.autoBorrowChecked.observe(this) {
            updateAvailableBalances()
        }
        viewModel.markPrice.observe(this) {
            binding.orderBookMarkPrice.text = it
        }
        viewModel.chartTitle.observe(this) {
            binding.symbolChartTitle.text = it
        }
        viewModel.maintenanceDesc.observe(this) {
            binding.tvMaintenanceDesc.text = it
        }
        viewModel.maintenanceEndDate.observe(this) {
            binding.tvMaintenanceEndDate.text = it
        }
        // Every new currency list derives margin mode again through updateBorrowSupport.
        viewModel.currencies.observe(this) {
            updateBorrowSupport(it)
        }
        // The banner block is shown only for a non-empty list. startAutoScroll itself skips lists
        // with one item or none.
        viewModel.cmsBannerList.observe(this) {
            bannerAdapter?.submitList(it)
            binding.clBanner.isVisible = !it.isNullOrEmpty()
            startAutoScroll()
        }
        // The field copy lets code outside the observers read the login state. The button is
        // redrawn for the new state.
        viewModel.isLoggedIn.observe(this) {
            isLoggedIn = it
            updateBuyOrSellButton()
        }
        viewModel.currentSymbol.observe(this) {
            binding.viewCurrencyPairName.text = it
        }
        // One observer for both sides: the event reaches its first observer only. Branch 26 fills
        // both lists and the empty price field.
        viewModel.orderBooksEvent.observe(this, Observer(TradeNtsCallback(this, 26)))
        // A symbol with no state keeps the previous maintenanceState instead of resetting it.
        viewModel.symbolInfo.observe(this) {
            maintenanceState = it?.state ?: maintenanceState
            updatePageStatus(maintenanceState)
        }
        // Each pair change is saved under the key that onLazyViewInflated and loadInitialData read
        // back.
        viewModel.currentSymbol.observe(this) {
            sharePreference.edit().putString("tradepage-current_symbol", it).apply()
        }
        viewModel.lastPrice.observe(this) {
            binding.lastPriceCrypto.text = it
        }
        viewModel.symbolInfo.observe(this) {
            updatePageStatus(maintenanceState)
        }
        viewModel.leverageText.observe(this) {
            binding.viewLeverageText.text = it
        }
        // Currency maintenance arrives as a pair: the first value is the type and the second is
        // the time text.
        viewModel.currencyMaintenance.observe(this) {
            updateMaintenanceStatus(it.first, it.second)
        }
        viewModel.priceUnit.observe(this) {
            binding.orderBookPriceUnit.text = it
        }
        viewModel.amountUnit.observe(this) {
            binding.orderBookAmountUnit.text = it
        }
        // A successful repayment restarts asset polling, as a placed order does.
        viewModel.repaySuccess.observe(this) {
            viewModel.startAssetPolling()
        }
        viewModel.precisionText.observe(this) {
            binding.viewPrecisionTv.text = it
        }
        viewModel.strategyText.observe(this) {
            binding.tvStrategy.text = it
        }
        viewModel.postOnlyCountDown.observe(this) {
            binding.clPostOnlyCountDownContainer.isVisible = it
        }
        // Any earlier tip schedule is dropped first. A low ratio then shows the dialog right away,
        // and the runnable keeps rescheduling itself until the next change or onDestroyView.
        viewModel.isMarginRatioLow.observe(this) {
            mainHandler.removeCallbacks(updateMarginRadioRunnable)
            if (it) {
                mainHandler.post(updateMarginRadioRunnable)
            }
        }
    }

    /**
     * Chooses the action button's colour and text from three states. Trading enabled and logged in
     * gives the side's colour and the buy or sell text with the base currency. Logged in with
     * trading off gives the disabled colour and trading_disabled. Logged out keeps the side's
     * colour and shows login. For example, logged in, OFFLINE, selling ETH gives the disabled
     * colour and trading_disabled.
     */
    fun updateBuyOrSellButton() {
        val isBuyButton = viewModel.isBuy
        val context = binding.root.context

        val backgroundAttr = when {
            isTradeEnabled && isLoggedIn ->
                if (isBuyButton) R.attr.design_primaryFill else R.attr.design_redFill

            isLoggedIn -> R.attr.design_buttonDisabledBackground

            else -> if (isBuyButton) R.attr.design_primaryFill else R.attr.design_redFill
        }
        // The background is replaced only when the theme resolves the attribute, and it becomes a
        // rounded drawable with a 2 dp radius.
        context.getThemeColorOrNull(backgroundAttr)?.let { color ->
            binding.viewTradeFormContainer.viewBuyOrSellTv.background =
                DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(2F), color)
        }

        binding.viewTradeFormContainer.viewBuyOrSellTv.text = when {
            isTradeEnabled && isLoggedIn -> context.getString(
                if (isBuyButton) R.string.buy_currency else R.string.sell_currency,
                viewModel.baseCurrency
            )

            isLoggedIn -> context.getString(R.string.trading_disabled)

            else -> context.getString(R.string.login)
        }
    }

    /**
     * Shows or hides the top maintenance banner for a currency maintenance type, and any other
     * type changes nothing. FROZEN and DEPOSIT_DISABLED return early when the symbol is not
     * NORMAL, unless the post-only countdown is visible. The banner stays hidden while the
     * disabled banner is up, and when it does show, it hides the tag warning so only one top
     * notice remains.
     */
    fun updateMaintenanceStatus(type: String, time: String) {
        when (type) {
            "FROZEN" -> {
                if (maintenanceState != "NORMAL" && binding.clPostOnlyCountDownContainer.visibility != View.VISIBLE) {
                    return
                }

                binding.clTopMaintenanceContainer.visibility =
                    if (binding.clTopTemporarilyDisabledContainer.isVisible) View.GONE else View.VISIBLE

                val currencyName = viewModel.baseCurrency
                // ETHW and ETHS get the deposit and withdraw text instead of the maintenance hint,
                // which carries the currency and the time.
                binding.tvTopModeHint.text =
                    if (currencyName == "ETHW" || currencyName == "ETHS") {
                        binding.root.context.getString(R.string.deposit_withdraw_disable)
                    } else {
                        binding.root.context.getString(
                            R.string.maintenance_mode_hint,
                            viewModel.baseCurrency,
                            time
                        )
                    }

                if (binding.clTopMaintenanceContainer.isVisible && binding.clTagWarnContainer.isVisible) {
                    binding.clTagWarnContainer.visibility = View.GONE
                }
            }

            "NO_FROZEN" -> {
                binding.clTopMaintenanceContainer.visibility = View.GONE
            }

            "DEPOSIT_DISABLED" -> {
                if (maintenanceState != "NORMAL" && binding.clPostOnlyCountDownContainer.visibility != View.VISIBLE) {
                    return
                }

                binding.clTopMaintenanceContainer.visibility =
                    if (binding.clTopTemporarilyDisabledContainer.isVisible) View.GONE else View.VISIBLE

                binding.tvTopModeHint.text =
                    binding.root.context.getString(R.string.deposit_disable)

                if (binding.clTopMaintenanceContainer.isVisible && binding.clTagWarnContainer.isVisible) {
                    binding.clTagWarnContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies the symbol state to the page. POST_ONLY keeps trading on and shows the disabled
     * banner in one colour. OFFLINE and PAUSE turn trading off and show the orange banner.
     * POST_ONLY_COUNT_DOWN turns trading off with no banner, and any other state turns it on. It
     * then handles the ST and INNO tags and redraws the button.
     */
    fun updatePageStatus(status: String) {
        // Every call starts from the same base: the tips container is shown and the three state
        // banners are hidden.
        binding.clTopTipsContainer.visibility = View.VISIBLE
        binding.clTopTemporarilyDisabledContainer.visibility = View.GONE
        binding.clTopMaintenanceContainer.visibility = View.GONE
        binding.clTopDelistingContainer.visibility = View.GONE

        when (status) {
            "POST_ONLY" -> {
                isTradeEnabled = true
                binding.clTopTemporarilyDisabledContainer.visibility = View.VISIBLE
                binding.clTopTemporarilyDisabledContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.design_PR950
                    )
                )
                binding.tvDisableTitle.text =
                    binding.root.context.getString(R.string.post_only_mode_1)
                binding.tvViewmore2.setOnClickListener(TradeNtsClickListener(this, 1))
            }

            "OFFLINE", "PAUSE" -> {
                isTradeEnabled = false
                binding.clTopTemporarilyDisabledContainer.visibility = View.VISIBLE
                binding.clTopTemporarilyDisabledContainer.setBackgroundColor(
                    getThemeColor(
                        R.attr.design_orangeBackground,
                        binding.root.context,
                        R.color.design_OR900
                    )
                )
                binding.tvDisableTitle.text =
                    binding.root.context.getString(R.string.disabled_mode)
                // The view-more link gets a no-op listener, so a listener set for an earlier
                // POST_ONLY state does not stay attached.
                binding.tvViewmore2.setOnClickListener { }
            }

            "POST_ONLY_COUNT_DOWN" -> {
                isTradeEnabled = false
            }

            else -> {
                isTradeEnabled = true
            }
        }

        binding.viewTradeFormContainer.tradeEnabled = isTradeEnabled

        val displayName = viewModel.symbolInfo.value?.displayName ?: ""
        val symbolTags = viewModel.symbolInfo.value?.symbolTags
        // symbolTags is a comma-separated list, and the tags are compared without regard to case.
        // ST wins over INNO, because the INNO tag is hidden whenever ST shows.
        if (symbolTags != null) {
            val tags = symbolTags.split(",")
            val showSt = tags.any { it.uppercase(Locale.ROOT) == "ST" }
            val showInno = tags.any { it.uppercase(Locale.ROOT) == "INNO" }
            binding.tvTagSt.visibility = if (showSt) View.VISIBLE else View.GONE
            // The risk dialog opens automatically once per display name. The name is recorded
            // before the dialog shows, so later updates for the same pair skip it.
            if (showSt && !sharePreference.isStSymbolShown(displayName)) {
                sharePreference.addStSymbol(displayName)
                showStTagWarning()
            }
            if (!showSt) {
                binding.tvTagInno.visibility = if (showInno) View.VISIBLE else View.GONE
                if (showInno && !sharePreference.isInnoSymbolShown(displayName)) {
                    sharePreference.addInnoSymbol(displayName)
                    showInnoTagWarning()
                }
            } else {
                binding.tvTagInno.visibility = View.GONE
            }

            binding.clTagWarnContainer.visibility = View.GONE
            // The tag warning strip appears only when no state, maintenance or delisting banner is
            // showing.
            if (!binding.clTopTemporarilyDisabledContainer.isVisible &&
                !binding.clTopMaintenanceContainer.isVisible &&
                !binding.clTopDelistingContainer.isVisible
            ) {
                if (showSt) {
                    binding.clTagWarnContainer.visibility = View.VISIBLE
                    binding.tvTagTitle.text =
                        binding.root.context.getString(R.string.currency_tag_st_title)
                    ViewUtils.onClick(binding.tvViewmore3) { showStTagWarning() }
                    ViewUtils.onClick(binding.ivTagClose) {
                        binding.clTagWarnContainer.visibility = View.GONE
                    }
                } else if (showInno) {
                    binding.clTagWarnContainer.visibility = View.VISIBLE
                    binding.tvTagTitle.text =
                        binding.root.context.getString(R.string.currency_tag_inno_title)
                    ViewUtils.onClick(binding.tvViewmore3) { showInnoTagWarning() }
                    ViewUtils.onClick(binding.ivTagClose) {
                        binding.clTagWarnContainer.visibility = View.GONE
                    }
                }
            }
        } else {
            binding.clTagWarnContainer.visibility = View.GONE
            binding.tvTagSt.visibility = View.GONE
            binding.tvTagInno.visibility = View.GONE
        }
        updateBuyOrSellButton()
    }

    /**
     * Logs an analytics event with the product (margin or spot), the pair and the tag, then shows
     * the ST risk dialog. The INNO warning below shows its dialog without logging an event.
     */
    fun showStTagWarning() {
        DataAnalysis.trackEvent(
            "app_spotTradingPage_risk_warning_show",
            mapOf(
                "product" to if (viewModel.isMarginMode.value == true) "margin" else "spot",
                "pair" to viewModel.currentSymbol.value,
                "tag" to getSymbolTag()
            )
        )
        SimpleTextDialog(
            binding.root.context,
            binding.root.context.getString(R.string.risk_warning),
            binding.root.context.getString(R.string.currency_tag_st_content)
        ).showDialog()
    }

    fun showInnoTagWarning() {
        SimpleTextDialog(
            binding.root.context,
            binding.root.context.getString(R.string.risk_warning),
            binding.root.context.getString(R.string.currency_tag_inno_content)
        ).showDialog()
    }

    /**
     * Acts only after the cross-margin guide has been marked as shown. It sets the ticker reminder
     * flag 50 ms later on the decor view, so the flag is written at most once while it stays true.
     */
    fun showTickerReminderGuide() {
        if (!isGuideReady) {
            return
        }
        if (sharePreference.getBoolean("guide_cross_margin_show", false)) {
            val isShow = sharePreference.getBoolean("guide_for_ticker_reminder", false)
            if (!isShow) {
                activity?.window?.decorView?.postDelayed({
                    sharePreference.edit().putBoolean("guide_for_ticker_reminder", true).apply()
                }, 50)
            }
        }
    }

    /**
     * Needs both flags from onLazyLoad and is skipped while the post-only countdown is visible.
     * After 50 ms it marks the guide as shown and then calls the ticker reminder, whose own check
     * can pass only from that point on.
     */
    fun showCrossMarginGuide() {
        if (!isResumed || !isGuideReady) {
            return
        }
        val isShow = sharePreference.getBoolean("guide_cross_margin_show", false)
        if (!isShow && !binding.clPostOnlyCountDownContainer.isVisible) {
            activity?.window?.decorView?.postDelayed({
                sharePreference.edit().putBoolean("guide_cross_margin_show", true).apply()
                showTickerReminderGuide()
            }, 50)
        }
    }

    /**
     * Uses the same tag rules as updatePageStatus: ST is checked first, then INNO. A null tag list
     * counts as neither.
     */
    fun getSymbolTag(): String {
        val tags = viewModel.symbolInfo.value?.symbolTags?.split(",")
        val showSttag = tags?.any {
            it.uppercase(Locale.ROOT) == "ST"
        } == true
        val showInnotag = tags?.any {
            it.uppercase(Locale.ROOT) == "INNO"
        } == true
        if (showSttag) {
            return "ST"
        } else if (showInnotag) {
            return "INNO"
        }
        return ""
    }

    /**
     * Refreshes the page's data. Open orders and asset polling start on an io thread through
     * merged observables that each make one call and complete. Recent orders are resubscribed, the
     * saved pair is applied again, the login state is pushed to the view model, and each attached
     * child page clears and refetches its data.
     */
    fun loadInitialData() {
        val model = viewModel
        Observable.mergeArray(
            Observable.create<Unit> { emitter ->
                model.subscribeOpenOrders()
                emitter.onComplete()
            },
            Observable.create<Unit> { emitter ->
                model.startAssetPolling()
                emitter.onComplete()
            },
            Observable.create<Unit> { emitter ->
                model.startAssetPolling()
                emitter.onComplete()
            }
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe { model.disposables.add(it) }
            .subscribe()

        viewModel.subscribeRecentOrders()

        viewModel.currentSymbol.value =
            sharePreference.getString("tradepage-current_symbol", "BTC_USDT") ?: "BTC_USDT"

        viewModel.isLoggedIn.value = isLoggedIn
        // A child page that is not attached is skipped.
        if (tradeOrderController.attached) {
            tradeOrderController.viewModel.clear()
            tradeOrderController.viewModel.fetchOpenOrders()
        }
        if (tradeAssetsController.attached) {
            tradeAssetsController.viewModel.clear()
            tradeAssetsController.viewModel.updateAssets()
        }
    }

    /**
     * Hides the chart frame, the arrow and the title, and pops the chart controller when the
     * router has a root. runCatching discards any exception raised inside.
     */
    fun hideKline() {
        runCatching {
            binding.flKline.visibility = View.GONE
            binding.ivArrowDown.visibility = View.GONE
            binding.groupShowKlineTitle.visibility = View.GONE
            childRouter?.let { router ->
                if (router.hasRootController()) {
                    router.popCurrentController()
                }
            }
        }
    }

    fun startAutoScroll() {
        // A pending tick is cleared before posting, so repeated calls leave exactly one scheduled
        // runnable. The first move comes 6 seconds after the call.
        stopAutoScroll()

        val itemCount = bannerAdapter?.getItemCount() ?: 0
        if (itemCount > 1) {
            autoScrollHandler.postDelayed(autoScrollRunnable, 6000)
        }
    }

    fun stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Releases what the view set up: the view model subscriptions, both timers, the margin dialog
     * schedule, the maintenance collector, the preference listener and the banner scrolling.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        viewModel.clear()
        cutDownTimer?.cancel()
        postOnlyCountDownTimer?.cancel()
        mainHandler.removeCallbacks(updateMarginRadioRunnable)
        maintenanceJob?.cancel()

        preferenceChangeListener?.let {
            sharePreference.unregisterOnSharedPreferenceChangeListener(it)
        }

        stopAutoScroll()
    }

    /**
     * hasBorrowed is true when the asset's borrowed amount is nonzero in either sign. Buying
     * checks the base asset and selling checks the quote asset. For example, borrowed -0.5 gives
     * abs 0.5, which is greater than 0, so the result is true. A missing asset or borrowed value
     * counts as 0, and the hasBorrowed observer then redraws the available display.
     */
    fun updateBorrowedState() {
        if (viewModel.isBuy) {
            viewModel.hasBorrowed.value =
                (viewModel.baseAsset?.borrowed?.toDouble()?.let { kotlin.math.abs(it) }
                    ?: 0.0) > 0.0
        } else {
            viewModel.hasBorrowed.value =
                (viewModel.quoteAsset?.borrowed?.toDouble()?.let { kotlin.math.abs(it) }
                    ?: 0.0) > 0.0
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
