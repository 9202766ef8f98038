/*
 * Runs the futures trading screen. When the lazy layout is inflated, it looks up every child view
 * by id and builds the screen binding, then sets up the order book lists, the bottom sheets, the
 * child chart router, the order and position pages and the banner. It also wires listeners and
 * form callbacks to small handler objects that each receive this controller and a number. Data
 * comes in from the view model's LiveData events and Rx streams and feeds update methods here,
 * while user actions from the trade form go back out through those handlers. onLazyLoad and
 * onLazyHide switch page visibility, soft-input mode, child page reloading and banner auto-scroll,
 * and onDestroyView cancels timers, the maintenance collection and the preference listener.
 * onLazyViewInflated must run before anything that touches binding, the lateinit adapters or
 * orderBookGroupType.
 */
package com.obvator.poloniex.main.futures.trade

import com.obvator.poloniex.databinding.LayoutOrderHintBinding
import com.velrivex.design.view.LoadingButton
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.resolveAttrColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.LinkTextView
import com.velrivex.design.view.NonSwipeableViewPager
import com.velrivex.design.view.PoloIndicator
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.velrivex.poloniex.domain.model.FutureWsFundingRate
import com.velrivex.poloniex.domain.model.VipDetailBean
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.velrivex.poloniex.domain.utils.extensions.onClickThrottled
import com.velrivex.poloniex.domain.utils.extensions.onSingleClick
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.dialog.FuturesUnitSettingsDialog
import com.obvator.poloniex.databinding.CommonReloadLayoutBinding
import com.obvator.poloniex.databinding.FutureTradeControllerBinding
import com.obvator.poloniex.databinding.GiftPositionFloatBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.setTopStatusBarAttr
import com.obvator.poloniex.main.futures.ralvovo.follower.FollowerResultHandler
import com.obvator.poloniex.main.futures.trade.dialog.FutureTradeConfirmDialog
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderController
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionController
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpSlPlaceOrderConfigItem
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget
import com.obvator.poloniex.main.mvvmbase.LazyMvvmController
import com.obvator.poloniex.main.nts.toPerpetualSymbol
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.OrderBookGroupType
import com.obvator.poloniex.main.nts.trade.OrderBookRecyclerView
import com.obvator.poloniex.main.nts.trade.PrecisionType
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.adapter.TradeOrderBookListAdapter
import com.obvator.poloniex.main.nts.wallet2.overview.CmsActivityBannerAdapter
import com.obvator.poloniex.maintenance.PollManager
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The view model comes from the injected factory, so viewModelFactory must be injected before the
 * first viewModel access.
 */
class FutureTradeController : LazyMvvmController<FutureTradeControllerBinding, FutureTradeViewModel>() {

    init {
        // With RETAIN_DETACH, Conductor keeps the inflated view while the controller is detached,
        // so the binding and view state survive switching away and back, and the cleanup waits for
        // onDestroyView.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Also returned as title further down.
     */
    val screenName: String get() = "Future Trade Controller"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is passed as a lambda, so viewModelFactory is not read here while the controller
     * is being constructed.
     */
    val viewModelDelegate: Lazy<FutureTradeViewModel> =
        viewModels(factoryProducer = { viewModelFactory })

    /**
     * Both this property and viewModel() return the value of the single Lazy, so every call in
     * this file reaches the same view model instance.
     */
    override val viewModel: FutureTradeViewModel get() = viewModelDelegate.value
    fun viewModel(): FutureTradeViewModel = viewModel

    /**
     * The unit picked in the unit settings sheet; the tradingUnitEvent observer applies it.
     */
    fun onUnitItemSelected(item: FuturesUnitSettingsDialog.Item) {
        // LiveData.setValue must be called on the main thread. The streamTradingUnit subscription
        // in onLazyViewInflated writes to the same LiveData, so whichever write comes last is what
        // observers see.
        viewModel().tradingUnitEvent.value = item.flag
    }

    /**
     * Both sheets are created in onLazyViewInflated and stay null before that. Only orderTypeSheet
     * is given items there.
     */
    var orderTypeSheet: CheckBoxBottomSheet<OrderBookGroupType>? = null
    var sellLevelSheet: CheckBoxBottomSheet<PrecisionType>? = null

    /**
     * Set to the first of the three group types in onLazyViewInflated. refreshOrderBookScroll
     * reads this field, and reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderBookGroupType: OrderBookGroupType

    /**
     * Both timers are cancelled in onDestroyView, so no tick reaches a released view.
     */
    var cutDownTimer: CountDownTimer? = null

    var fundingRateTimer: CountDownTimer? = null

    /**
     * Holds the latest dialog from showOpenFutureMarginDialog, so onLazyHide can dismiss it.
     */
    var marginDialog: OpenFutureMarginDialog? = null

    @Inject
    lateinit var sharePreference: SharedPreferences

    @Inject
    lateinit var futureManager: FutureManager

    // false while the symbol is paused or limited to cancel / close orders
    var isSymbolTradable = true

    @Inject
    lateinit var serverManager: ServerManager

    /**
     * When true, the next onLazyLoad opens the margin dialog. showOpenFutureMarginDialog sets it
     * back to false.
     */
    var pendingMarginDialog = false

    /**
     * true from onLazyLoad until onLazyHide. showFutureGuide posts its guide only while this is
     * true.
     */
    var isShown = false

    var confirmDialog: FutureTradeConfirmDialog? = null

    /**
     * The sell adapter is attached to a reversed layout manager and the buy adapter to a normal
     * one. Both are built in onLazyViewInflated.
     */
    lateinit var sellListAdapterTrade: TradeOrderBookListAdapter
    lateinit var buyListAdapterTrade: TradeOrderBookListAdapter

    @Inject
    lateinit var pollManager: PollManager

    /**
     * Built once in initViewPager. onLazyLoad and onLazyHide switch their flags and touch
     * view-model data only while the child is attached.
     */
    var futuresOrderController: FuturesOrderController? = null
    var futuresPositionController: FuturesPositionController? = null

    /**
     * Child router hosted in flKline. hideKline pops its current controller.
     */
    var childRouter: Router? = null

    /**
     * Start of the current two-second window in refreshTradeFormThrottled. Because it starts at 0,
     * the first call always refreshes.
     */
    var lastClickTime: Long = 0

    /**
     * Registered in onLazyViewInflated and unregistered in onDestroyView. SharedPreferences holds
     * change listeners only weakly, so this strong field keeps the listener alive.
     */
    var preferenceListener: FutureTradePreferenceListener? = null

    /**
     * Collection of the maintenance state flow. It is cancelled before each relaunch and in
     * onDestroyView.
     */
    private var maintenanceJob: Job? = null

    var currentLevel = 0

    // The last mark price seen on the ticker; null until the first one.
    var balance: BigDecimal? = null

    var availableBalance: BigDecimal = BigDecimal.ZERO

    var lastPrice: BigDecimal? = null

    // Best bid and best ask of the order book's first level.
    var currentPrice: BigDecimal = BigDecimal.ZERO
    var markPrice: BigDecimal = BigDecimal.ZERO

    /**
     * Null until initBanner runs. Every itemCount check treats null as 0 items, so no auto-scroll
     * is scheduled.
     */
    var bannerAdapter: CmsActivityBannerAdapter? = null

    /**
     * In this file, used only to post and remove autoScrollRunnable, so removeCallbacks in
     * stopBannerAutoScroll affects nothing else.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Advances the banner by one page with wrap-around, then schedules itself again after 6000 ms,
     * even when there is 0 or 1 item, until stopBannerAutoScroll removes it.
     */
    val autoScrollRunnable = object : Runnable {
        override fun run() {
            val itemCount = bannerAdapter?.itemCount ?: 0
            if (itemCount > 1) {
                // Example: with 3 items and page 2 showing, (2 + 1) % 3 = 0, so the banner goes
                // back to the first page.
                val nextItem = (binding.vpBanner.currentItem + 1) % itemCount
                binding.vpBanner.setCurrentItem(nextItem, true)
            }
            // schedule the next run so the banner keeps rotating
            mainHandler.postDelayed(this, 6000)
        }
    }

    /**
     * Builds the screen binding by hand. Each required view id is looked up in turn, and only then
     * are the sheets, adapters, subscriptions and listeners set up.
     */
    override fun onLazyViewInflated(view: View) {
        // Returns the typed child for the id, or throws a NullPointerException naming the missing
        // resource, so an incomplete layout fails at inflation rather than on first use.
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // Even lookups whose results are thrown away still make inflation fail if that view is
        // absent from the layout.
        requireChild<AppBarLayout>(view, R.id.app_bar)
        val clBanner = requireChild<ConstraintLayout>(view, R.id.cl_banner)
        val clBuyLevel = requireChild<ConstraintLayout>(view, R.id.cl_buy_level)
        val clChart = requireChild<ConstraintLayout>(view, R.id.cl_chart)
        val clCouponContainer = requireChild<ConstraintLayout>(view, R.id.cl_coupon_container)
        val clPreMaintenance = requireChild<ConstraintLayout>(view, R.id.cl_pre_maintenance)
        val clSellLevel = requireChild<ConstraintLayout>(view, R.id.cl_sell_level)
        val clSuperContainer = requireChild<ConstraintLayout>(view, R.id.cl_super_container)
        val clSymbolStateContainer = requireChild<ConstraintLayout>(view, R.id.cl_symbol_state_container)
        requireChild<CoordinatorLayout>(view, R.id.coordinator_layout)
        val dividerToolbar = requireChild<View>(view, R.id.divider_toolbar)
        val flKline = requireChild<FrameLayout>(view, R.id.fl_kline)

        val giftFloatRoot = requireChild<View>(view, R.id.gift_position_float)
        // The include root is cast to ConstraintLayout, which throws ClassCastException if the
        // layout changes its type. It is passed twice because the binding takes both a root and a
        // container.
        val giftFloatLayout = giftFloatRoot as ConstraintLayout
        val giftFloatView = requireChild<ConstraintLayout>(giftFloatRoot, R.id.float_view)
        val giftGroupContent = requireChild<Group>(giftFloatRoot, R.id.group_content)
        val giftIvClose = requireChild<ImageView>(giftFloatRoot, R.id.iv_close)
        val giftIvGift = requireChild<ImageView>(giftFloatRoot, R.id.iv_gift)
        val giftTvContent = requireChild<TextView>(giftFloatRoot, R.id.tv_content)
        // The argument order must follow the GiftPositionFloatBinding constructor. Several
        // arguments share a type, so swapping them would still compile.
        val giftPositionFloat = GiftPositionFloatBinding(
            giftFloatLayout, giftFloatLayout, giftFloatView, giftGroupContent,
            giftIvClose, giftIvGift, giftTvContent
        )

        val groupShowKlineTitle = requireChild<Group>(view, R.id.group_show_kline_title)
        requireChild<Guideline>(view, R.id.guideline)
        val indicator = requireChild<PoloIndicator>(view, R.id.indicator)
        val ivArrowDown = requireChild<ImageView>(view, R.id.iv_arrow_down)
        requireChild<ImageView>(view, R.id.iv_chart_arrow)
        val ivClose = requireChild<ImageView>(view, R.id.iv_close)
        val ivCloseBanner = requireChild<ImageView>(view, R.id.iv_close_banner)
        requireChild<ImageView>(view, R.id.iv_coupon)
        val ivGift = requireChild<ImageView>(view, R.id.iv_gift)
        val ivGrid = requireChild<ImageView>(view, R.id.iv_grid)
        val ivHistory = requireChild<ImageView>(view, R.id.iv_history)
        val ivMarketDetailEntry = requireChild<ImageView>(view, R.id.iv_market_detail_entry)
        val ivMore = requireChild<ImageView>(view, R.id.iv_more)
        requireChild<ImageView>(view, R.id.iv_slide)
        requireChild<ImageView>(view, R.id.iv_warn_icon2)
        val layoutPairName = requireChild<LinearLayout>(view, R.id.layout_pair_name)
        val line = requireChild<View>(view, R.id.line)
        val llChart = requireChild<LinearLayout>(view, R.id.ll_chart)
        val llCutDown = requireChild<LinearLayout>(view, R.id.ll_cut_down)
        val llInMaintenance = requireChild<LinearLayout>(view, R.id.ll_in_maintenance)
        requireChild<LinearLayout>(view, R.id.ll_order_book_container)
        val llTab = requireChild<LinearLayout>(view, R.id.ll_tab)
        val orderBookAmountLabel = requireChild<TextView>(view, R.id.order_book_amount_label)
        requireChild<ConstraintLayout>(view, R.id.order_book_container)
        val orderBookMarkPrice = requireChild<TextView>(view, R.id.order_book_mark_price)
        val orderBookPriceLabel = requireChild<TextView>(view, R.id.order_book_price_label)
        val pullToRefresh = requireChild<PullToRefreshLayout>(view, R.id.pullToRefresh)
        val redDot = requireChild<View>(view, R.id.red_dot)

        val reloadRoot = requireChild<View>(view, R.id.reload_content)
        // Only the reload root and tvReload go into the binding. The other three lookups just
        // check that those views exist.
        val reloadLayout = reloadRoot as ConstraintLayout
        requireChild<ImageView>(reloadRoot, R.id.iv_net_error)
        requireChild<TextView>(reloadRoot, R.id.tv_failed_text)
        requireChild<TextView>(reloadRoot, R.id.tv_no_connection)
        val tvReload = requireChild<TextView>(reloadRoot, R.id.tv_reload)
        val reloadContent = CommonReloadLayoutBinding(reloadLayout, tvReload)

        val symbolChartTitle = requireChild<TextView>(view, R.id.symbol_chart_title)
        val tabLayout = requireChild<TabLayout>(view, R.id.tab_layout)
        val tvBuyLevel = requireChild<TextView>(view, R.id.tv_buy_level)
        val tvBuyLevelTitle = requireChild<TextView>(view, R.id.tv_buy_level_title)
        val tvCouponTip = requireChild<TextView>(view, R.id.tv_coupon_tip)
        val tvCurrentSymbol = requireChild<TextView>(view, R.id.tv_current_symbol)
        val tvCutdown = requireChild<TextView>(view, R.id.tv_cutdown)
        val tvFunding = requireChild<TextView>(view, R.id.tv_funding)
        requireChild<TextView>(view, R.id.tv_funding_hint)
        val tvGiftTip = requireChild<TextView>(view, R.id.tv_gift_tip)
        val tvLastPrice = requireChild<TextView>(view, R.id.tv_last_price)
        val tvMaintenanceDay = requireChild<TextView>(view, R.id.tv_maintenance_day)
        val tvMaintenanceDesc = requireChild<TextView>(view, R.id.tv_maintenance_desc)
        val tvMaintenanceEndDate = requireChild<TextView>(view, R.id.tv_maintenance_end_date)
        val tvMaintenanceHour = requireChild<TextView>(view, R.id.tv_maintenance_hour)
        val tvMaintenanceMinute = requireChild<TextView>(view, R.id.tv_maintenance_minute)
        val tvMaintenanceSecond = requireChild<TextView>(view, R.id.tv_maintenance_second)
        val tvMaintenanceTip = requireChild<TextView>(view, R.id.tv_maintenance_tip)
        val tvPriceChange = requireChild<TextView>(view, R.id.tv_price_change)
        val tvSelectScale = requireChild<AppCompatButton>(view, R.id.tv_select_scale)
        val tvSellLevel = requireChild<TextView>(view, R.id.tv_sell_level)
        val tvSellLevelTitle = requireChild<TextView>(view, R.id.tv_sell_level_title)
        val tvStrategy = requireChild<TextView>(view, R.id.tv_strategy)
        requireChild<TextView>(view, R.id.tv_subscribe)
        val tvSuper = requireChild<TextView>(view, R.id.tv_super)
        val tvSymbolState = requireChild<TextView>(view, R.id.tv_symbol_state)
        val tvSymbolStateViewmore = requireChild<LinkTextView>(view, R.id.tv_symbol_state_viewmore)
        val tvUseCoupon = requireChild<TextView>(view, R.id.tv_use_coupon)
        val viewBuyOrSellListToggleButton = requireChild<ImageView>(view, R.id.viewBuyOrSellListToggleButton)
        val viewBuyOrderList = requireChild<OrderBookRecyclerView>(view, R.id.viewBuyOrderList)
        requireChild<ConstraintLayout>(view, R.id.viewContentContainer)
        val viewPager = requireChild<NonSwipeableViewPager>(view, R.id.view_pager)
        val viewSellOrderList = requireChild<OrderBookRecyclerView>(view, R.id.viewSellOrderList)
        val viewToolbarMainContent = requireChild<ConstraintLayout>(view, R.id.viewToolbarMainContent)
        val viewTradeFormContainer = requireChild<FutureTradeFormWidget>(view, R.id.viewTradeFormContainer)
        val vpBanner = requireChild<ViewPager2>(view, R.id.vp_banner)
        val tvPreviousSymbol = requireChild<TextView>(view, R.id.tv_previous_symbol)
        val tvNextSymbol = requireChild<TextView>(view, R.id.tv_next_symbol)
        val expandKline = requireChild<View>(view, R.id.expand_kline)
        val btnPlaceOrder = requireChild<LoadingButton>(view, R.id.btn_place_order)
        val layoutOrderHint = LayoutOrderHintBinding.bind(requireChild<View>(view, R.id.layout_order_hint))

        // Positional arguments must match the FutureTradeControllerBinding constructor order
        // exactly. Many neighbours share a type (TextView, ImageView), so a swap compiles and
        // binds the wrong view.
        binding = FutureTradeControllerBinding(
            view as ConstraintLayout,
            clBanner, clBuyLevel, clChart, clCouponContainer,
            clPreMaintenance, clSellLevel, clSuperContainer, clSymbolStateContainer,
            dividerToolbar, flKline, giftPositionFloat, groupShowKlineTitle,
            indicator, ivArrowDown, ivClose, ivCloseBanner, ivGift,
            ivGrid, ivHistory, ivMarketDetailEntry, ivMore,
            layoutPairName, line, llChart, llCutDown,
            llInMaintenance, llTab, orderBookAmountLabel, orderBookMarkPrice,
            orderBookPriceLabel, pullToRefresh, redDot, reloadContent,
            symbolChartTitle, tabLayout, tvBuyLevel, tvBuyLevelTitle,
            tvCouponTip, tvCurrentSymbol, tvCutdown, tvFunding, tvGiftTip,
            tvLastPrice, tvMaintenanceDay, tvMaintenanceDesc, tvMaintenanceEndDate, tvMaintenanceHour,
            tvMaintenanceMinute, tvMaintenanceSecond, tvMaintenanceTip, tvPriceChange, tvSelectScale,
            tvSellLevel, tvSellLevelTitle, tvStrategy, tvSuper, tvSymbolState,
            tvSymbolStateViewmore, tvUseCoupon, viewBuyOrSellListToggleButton, viewBuyOrderList, viewPager,
            viewSellOrderList, viewToolbarMainContent, viewTradeFormContainer, vpBanner,
            tvPreviousSymbol, tvNextSymbol, expandKline, btnPlaceOrder, layoutOrderHint
        )

        // Conductor returns the child router for flKline, creating it if needed. The chart
        // controller is shown in it and popped by hideKline.
        childRouter = getChildRouter(binding.flKline, null)

        //order book type
        val orderBookTypeList = ArrayList<OrderBookGroupType>()
        // These three localized labels are later matched in refreshOrderBookScroll and
        // applyOrderBookGroupType. The when branches take the first match, so the strings must
        // stay distinct.
        orderBookTypeList.add(OrderBookGroupType(true, binding.rootView.context.getString(R.string.all_order_types)))
        orderBookTypeList.add(OrderBookGroupType(false, binding.rootView.context.getString(R.string.buy_orders)))
        orderBookTypeList.add(OrderBookGroupType(false, binding.rootView.context.getString(R.string.sell_orders)))
        // The default grouping is the first entry, the all-order-types label.
        orderBookGroupType = orderBookTypeList.first()

        orderTypeSheet = CheckBoxBottomSheet<OrderBookGroupType>(
            binding.rootView.context,
            FutureTradeEventHandler(this, 2)
        ).also { it.setItems(orderBookTypeList) }

        // No items are set here, unlike orderTypeSheet.
        sellLevelSheet = CheckBoxBottomSheet<PrecisionType>(
            binding.rootView.context,
            FutureTradeEventHandler(this, 3)
        )

        // Reads the saved symbol key and falls back to BTC_USDT_PERP. The elvis below handles the
        // nullable return type of getString.
        val symbol = sharePreference.getString("future-current_symbol", "BTC_USDT_PERP")
        viewModel().setCurrentSymbol((symbol ?: "BTC_USDT_PERP").toPerpetualSymbol())

        // The form reads and writes the same preferences instance as this controller.
        binding.viewTradeFormContainer.setSharedPreferences(sharePreference)

        //order book layoutManager
        binding.viewBuyOrderList.layoutManager = LinearLayoutManager(binding.rootView.context)
        buyListAdapterTrade = TradeOrderBookListAdapter(false, FutureTradeValueCallback(this, 8))
        // With no item animator, depth updates replace rows without change animations.
        binding.viewBuyOrderList.itemAnimator = null
        binding.viewBuyOrderList.adapter = buyListAdapterTrade

        //sell order book layoutManager
        binding.viewSellOrderList.layoutManager = LinearLayoutManager(binding.rootView.context).apply {
            // With reverseLayout, the first adapter item is drawn at the bottom of the sell list.
            reverseLayout = true
        }
        sellListAdapterTrade = TradeOrderBookListAdapter(true, FutureTradeValueCallback(this, 10))
        binding.viewSellOrderList.adapter = sellListAdapterTrade
        binding.viewSellOrderList.itemAnimator = null

        // Set after construction on both adapters, before any data reaches them.
        sellListAdapterTrade.isFutures = true
        buyListAdapterTrade.isFutures = true

        // The account figures load through the view model, which publishes them on
        // accountOverviewEvent.
        val accountModel = viewModel()
        accountModel.loadBalance()

        // Each local below holds the same view model instance. Its disposables own every
        // subscription made here.
        val favoritesModel = viewModel()
        favoritesModel.futureRepository.listFavorites()
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe(
                Consumer<Any?>(FutureTradeViewModelCallback(favoritesModel, 1)),
                Consumer { FollowerResultHandler(26)(it) }
            )
            .addTo(favoritesModel.disposables)

        val activityModel = viewModel()
        activityModel.customerManager.customerRepository.observeCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Any?>(FutureTradeViewModelCallback(activityModel, 6)),
                Consumer { FutureTradeStreamFunction(0)(it) }
            )
            .addTo(activityModel.disposables)

        val pageModel = viewModel()
        pageModel.disposables.add(
            TradePageManager.pageProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .filter(Predicate(FutureTradeStreamFunction(1)))
                .subscribe(
                    Consumer<Any?>(FutureTradeViewModelCallback(pageModel, 7))
                )
        )

        val currencyModel = viewModel()
        currencyModel.currencyManager.streamCurrencies()
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any?>(FutureTradeViewModelCallback(currencyModel, 0)))
            .addTo(currencyModel.disposables)

        val tradingUnitModel = viewModel()
        tradingUnitModel.futureManager.streamTradingUnit()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tradingUnitModel.tradingUnitEvent.value = it }
            .addTo(tradingUnitModel.disposables)

        val positionModeModel = viewModel()
        positionModeModel.futureManager.streamPositionMode()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any?>(FutureTradeViewModelCallback(positionModeModel, 4)))
            .addTo(positionModeModel.disposables)

        binding.tvStrategy.setOnClickListener(FutureTradeClickListener(this, 16))

        binding.clSuperContainer.setOnClickListener(FutureTradeClickListener(this, 2))

        // The chart starts visible unless show_kline has been stored as false. After registration,
        // changes to any key in these preferences are passed to FutureTradePreferenceListener.
        binding.clChart.isVisible = sharePreference.getBoolean("show_kline", true)
        preferenceListener = FutureTradePreferenceListener(this)
        sharePreference.registerOnSharedPreferenceChangeListener(preferenceListener)

        binding.llChart.setOnClickListener(FutureTradeClickListener(this, 12))

        binding.ivArrowDown.setOnClickListener(FutureTradeClickListener(this, 13))

        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Pulling down refreshes through the view model, and results come back through the
                // observers in iniObservable.
                viewModel().refresh()
            }

            fun onRelease(startY: Int, currentY: Int) {
            }
        })

        binding.ivMarketDetailEntry.onSingleClick { FutureTradeActionHandler(this, 5)(null) }
        binding.layoutPairName.onClickThrottled { FutureTradeActionHandler(this, 6)(null) }
        //liquidation price info
        binding.tvSymbolStateViewmore.setOnClickListener(FutureTradeClickListener(this, 14))

        // The form does not act on its own. Each form callback is routed to a handler holding this
        // controller, which can then reach the view model and the dialogs.
        binding.viewTradeFormContainer.setOpenFutureDialogAction(FutureTradeAction(this, 5))
        binding.viewTradeFormContainer.setShowConfirmDialogAction(FutureTradeActionHandler(this, 7))
        binding.viewTradeFormContainer.setPlaceOrderAction(FutureTradeActionHandler(this, 0))
        binding.viewTradeFormContainer.setChangeLeverageAction(FutureTradeEventHandler(this, 0))
        binding.viewBuyOrSellListToggleButton.setOnClickListener(FutureTradeClickListener(this, 0))
        binding.tvSelectScale.setOnClickListener(FutureTradeClickListener(this, 1))

        binding.viewTradeFormContainer.setBboChangeAction(FutureTradeActionHandler(this, 1))
        binding.viewTradeFormContainer.etBBo.setBBOLevelChangeAction(FutureTradeEventHandler(this, 1))

        binding.viewTradeFormContainer.setAmountUnitChangeAction(FutureTradeActionHandler(this, 2))

        ViewUtils.onClick(binding.viewTradeFormContainer.unitFlagWidget) { FutureTradeAction(this, 0)() }
        binding.viewTradeFormContainer.setGetRiskLimitListAction(FutureTradeAction(this, 1))
        binding.viewTradeFormContainer.setRequestLiquidationPriceAction(FutureTradeActionHandler(this, 3))

        binding.ivMore.setOnClickListener(FutureTradeClickListener(this, 3))

        ViewUtils.onClick(binding.ivGrid) { FutureTradeAction(this, 2)() }

        binding.ivHistory.setOnClickListener(FutureTradeClickListener(this, 4))

        binding.reloadContent.tvReload.setOnClickListener(FutureTradeClickListener(this, 5))

        binding.viewTradeFormContainer.setOpenTransferPageAction(FutureTradeAction(this, 3))

        binding.tvUseCoupon.setOnClickListener(FutureTradeClickListener(this, 6))

        binding.ivClose.setOnClickListener(FutureTradeClickListener(this, 7))
        binding.viewTradeFormContainer.setOpenTpSlPlacePageAction(FutureTradeActionHandler(this, 4))

        // Changes to the trade form's layout bounds are passed to FutureTradeFormLayoutListener.
        binding.viewTradeFormContainer.addOnLayoutChangeListener(FutureTradeFormLayoutListener(this))

        binding.giftPositionFloat.ivClose.setOnClickListener(FutureTradeClickListener(this, 8))
        binding.giftPositionFloat.ivGift.setOnClickListener(FutureTradeClickListener(this, 9))
        binding.giftPositionFloat.tvContent.setOnClickListener(FutureTradeClickListener(this, 10))
        // Touches on the gift container go to GiftFloatTouchListener, which is separate from the
        // click listeners on its children above.
        binding.giftPositionFloat.giftFloatContainer.setOnTouchListener(GiftFloatTouchListener(this))

        binding.ivGift.setOnClickListener(FutureTradeClickListener(this, 11))

        // These calls come last because each of them reads binding. iniObservable registers
        // bannerEvent before initBanner requests the banner.
        iniObservable()
        initViewPager()
        initBanner()
    }

    /**
     * Starts the maintenance state collection and registers one observer per view-model event,
     * with this controller as the LifecycleOwner. LiveData then delivers only while this owner is
     * at least STARTED. A second call adds a second observer per event, while the maintenance job
     * is cancelled and relaunched rather than doubled.
     */
    fun iniObservable() {
        val maintenanceState = pollManager.futureMaintenanceStateFlow
        // Throws if activity is null or is not a LifecycleOwner. Collection runs only while the
        // activity is STARTED, restarts on each start, and is cancelled when this view is
        // destroyed.
        val owner = activity as LifecycleOwner
        // Cancels any earlier collection, so repeated calls leave at most one maintenanceJob
        // running.
        maintenanceJob?.cancel()
        maintenanceJob = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each maintenance state is passed to the view model, which publishes the UI
                // result on maintenanceEvent, observed at the end of this method.
                maintenanceState.collect { state ->
                    viewModel().onPollStateChanged(state)
                }
            }
        }

        viewModel().symbolStatusEvent.observe(this, Observer { updateSymbolState(it) })
        viewModel().contractInfoEvent.observe(this, Observer(FutureTradeValueCallback(this, 2)))
        viewModel().placeOrderResultEvent.observe(this, Observer(FutureTradeValueCallback(this, 1)))
        viewModel().riskLimitEvent.observe(this, Observer(FutureTradeActionHandler(this, 22)))
        viewModel().leverageEvent.observe(this, Observer { binding.viewTradeFormContainer.setCurrentCrossLeverage(it) })
        // openStatusEvent and liquidationPriceEvent further down both go to
        // FutureTradeActionHandler(this, 15).
        viewModel().openStatusEvent.observe(this, Observer(FutureTradeActionHandler(this, 15)))
        viewModel().signedInEvent.observe(this, Observer(FutureTradeValueCallback(this, 6)))
        viewModel().couponCount.observe(this, Observer(FutureTradeValueCallback(this, 4)))
        viewModel().vipDetail.observe(this, Observer(FutureTradeValueCallback(this, 5)))
        viewModel().accountOverviewEvent.observe(this, Observer(FutureTradeActionHandler(this, 16)))
        viewModel().positionModeEvent.observe(this, Observer(FutureTradeActionHandler(this, 11)))
        viewModel().fundingRateEvent.observe(this, Observer {
            // Builds a funding-rate value from the event fields. fT and nFT are parsed with
            // toLongOrNull, so non-numeric text becomes null rather than throwing, and the current
            // time is stamped in.
            FutureTradeActionHandler(this, 21)(FutureWsFundingRate(it.s, it.fR, it.fT?.toLongOrNull(), it.nFR, it.nFT?.toLongOrNull(), System.currentTimeMillis()))
        })
        viewModel().tickerEvent.observe(this, Observer(FutureTradeActionHandler(this, 28)))
        viewModel().markPriceEvent.observe(this, Observer(FutureTradeActionHandler(this, 27)))
        viewModel().liquidationPriceEvent.observe(this, Observer(FutureTradeActionHandler(this, 15)))
        viewModel().tradingUnitEvent.observe(this, Observer(FutureTradeValueCallback(this, 0)))
        viewModel().maxAmountEvent.observe(this, Observer(FutureTradeActionHandler(this, 17)))
        viewModel().confirmDialogEvent.observe(this, Observer(FutureTradeActionHandler(this, 7)))
        viewModel().transferEvent.observe(this, Observer(FutureTradeActionHandler(this, 19)))
        viewModel().bannerEvent.observe(this, Observer(FutureTradeActionHandler(this, 30)))
        viewModel().giftPositionEvent.observe(this, Observer { showGiftContent(it) })
        viewModel().tradeEvent.observe(this, Observer(FutureTradeActionHandler(this, 23)))
        viewModel().sellDepthEvent.observe(this, Observer(FutureTradeActionHandler(this, 24)))
        viewModel().originalDepth.observe(this, Observer(FutureTradeActionHandler(this, 25)))
        viewModel().lastPriceEvent.observe(this, Observer { binding.viewTradeFormContainer.setLastPrice(it) })
        viewModel().symbolChangeEvent.observe(this, Observer(FutureTradeActionHandler(this, 20)))
        viewModel().favoriteEvent.observe(this, Observer(FutureTradeActionHandler(this, 18)))
        viewModel().maintenanceEvent.observe(this, Observer { updateMaintenanceUi(it) })
    }

    /** Opens (true) or folds (false) the gift float: its content, or only the gift icon. */
    fun updateGiftFloat(expand: Boolean) {
        // The content group and the gift icon are always shown in opposite states. Unlike
        // showGiftContent, this does not change clickability or record an analytics event.
        binding.giftPositionFloat.groupContent.isVisible = expand
        binding.giftPositionFloat.ivGift.isVisible = !expand
    }

    /**
     * Sets up the order and position child pages once. The adapter-null check skips everything on
     * later calls, so the child controllers and their actions are not created again.
     */
    fun initViewPager() {
        if (binding.viewPager.adapter == null) {
            futuresOrderController = FuturesOrderController().apply {
                // The child pages reach this controller only through these actions, which run the
                // cancel and close handlers here.
                cancelOrderAction = FutureTradeActionHandler(this@FutureTradeController, 9)
                cancelAllAction = FutureTradeAction(this@FutureTradeController, 6)
            }

            futuresPositionController = FuturesPositionController().apply {
                closeAllAction = FutureTradeAction(this@FutureTradeController, 7)
                closePositionAction = FutureTradeActionHandler(this@FutureTradeController, 10)
            }

            binding.viewPager.adapter = TradePagerAdapter(this)

            // All three callbacks are empty, so tab changes are driven only by setupWithViewPager
            // below.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
            // TabLayout takes its tab titles from the adapter and keeps tab and page selection in
            // sync.
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // The screen opens on the first page.
            binding.viewPager.currentItem = 0
        }
    }

    /**
     * Builds the banner pager. The banner stays hidden until bannerEvent delivers data, and each
     * page change restarts the 6000 ms delay.
     */
    fun initBanner() {
        bannerAdapter = CmsActivityBannerAdapter(sharePreference, FutureTradeActionHandler(this, 8))

        binding.vpBanner.adapter = bannerAdapter
        binding.indicator.bindWithViewPager(binding.vpBanner)
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This runs for both user swipes and programmatic page changes, so any page change
                // postpones the next automatic advance by a full 6000 ms.
                startBannerAutoScroll()
            }
        })

        // Hidden until the banner data arrives through bannerEvent.
        binding.clBanner.isVisible = false
        binding.ivCloseBanner.setOnClickListener(FutureTradeClickListener(this, 15))
        viewModel().getCMSBanner()
    }

    /**
     * Matches the status case-sensitively. CancelOnly and CancelCloseOnly use a fixed color,
     * Paused uses a theme color, and anything else, including an empty or lowercase string, marks
     * the symbol tradable and hides the state bar. Example: a Paused status disables the form.
     */
    fun updateSymbolState(status: String) {
        when (status) {
            "CancelOnly" -> {
                isSymbolTradable = false
                binding.clSymbolStateContainer.isVisible = true
                binding.clSymbolStateContainer.setBackgroundColor(binding.rootView.context.getColor(R.color.design_PR950))

                binding.tvSymbolState.text = binding.rootView.context.getString(R.string.cancle_only_mode)
            }
            "CancelCloseOnly" -> {
                isSymbolTradable = false
                binding.clSymbolStateContainer.isVisible = true
                binding.clSymbolStateContainer.setBackgroundColor(binding.rootView.context.getColor(R.color.design_PR950))

                binding.tvSymbolState.text = binding.rootView.context.getString(R.string.close_position_only_mode)
            }
            "Paused" -> {
                isSymbolTradable = false
                binding.clSymbolStateContainer.isVisible = true
                // resolveAttrColor can return null. In that case the background keeps its previous color.
                binding.rootView.context.resolveAttrColor(R.attr.design_orangeBackground)?.let {
                    binding.clSymbolStateContainer.setBackgroundColor(it)
                }
                binding.tvSymbolState.text = binding.rootView.context.getString(R.string.disabled_mode)
            }
            else -> {
                isSymbolTradable = true
                binding.clSymbolStateContainer.isVisible = false
            }
        }
        // Runs for every status, so the form's enabled state and its submit button always follow
        // the latest status.
        binding.viewTradeFormContainer.setCurrentEnable(isSymbolTradable)
        binding.viewTradeFormContainer.refreshSubmitButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 199 with RESULT_OK is handled. Android 13 (TIRAMISU) and later use the
        // typed getParcelableExtra, and older versions use the deprecated untyped one.
        if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            val item: TpSlPlaceOrderConfigItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra("configItem", TpSlPlaceOrderConfigItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getParcelableExtra("configItem")
            }
            // A missing configItem does nothing. An item with neither take-profit nor stop-loss
            // info clears the form's TP/SL section and returns.
            if (item != null) {
                if (item.tpInfo == null && item.slInfo == null) {
                    binding.viewTradeFormContainer.clearTpSl()
                    return
                }
                val form = binding.viewTradeFormContainer
                val formBinding = form.binding
                val formRoot = formBinding.root
                // Switches the form from editing to its summary display before filling the
                // take-profit rows, then the stop-loss rows.
                formBinding.clTpSlInfo.isVisible = true
                formBinding.clTpSlEdit.isVisible = false
                formBinding.clTpSlCheck.isVisible = false
                formBinding.tvTpSlTitle.isVisible = false
                formBinding.ivTpSlTip.isVisible = false
                formBinding.tvTpSlHint.isVisible = false
                formBinding.ivEditTpSl.isVisible = true
                form.takeProfitInfo = item.tpInfo
                form.stopLossInfo = item.slInfo

                if (form.takeProfitInfo != null) {
                    formBinding.tvTakeProfitLabel.isVisible = true
                    formBinding.tvTakeProfitTrigger.isVisible = true
                    formBinding.dividerTakeProfit.isVisible = true
                    formBinding.tvTakeProfitPrice.isVisible = true
                    formBinding.viewTakeProfitSpace.isVisible = true
                    // An orderPrice of "-1" shows the market-price text. Any other value goes
                    // through BigDecimal(String), which throws NumberFormatException on
                    // non-numeric text.
                    formBinding.tvTakeProfitPrice.text = if (form.takeProfitInfo?.orderPrice == "-1") {
                        formRoot.context.getString(R.string.market_price)
                    } else {
                        // If kuMexInfo is null, the two precision arguments fall back to 2 and 8
                        // and the currency symbol falls back to an empty string.
                        MoneyFormatter.format(
                            formRoot.context,
                            form.takeProfitInfo?.orderPrice?.let { BigDecimal(it) },
                            form.kuMexInfo?.sCcy ?: "",
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true,
                            form.kuMexInfo?.contractPricePrecision() ?: 2,
                            form.kuMexInfo?.contractPricePrecision() ?: 8
                        )
                    }
                    val triggerType = form.triggerPriceTypeName(form.takeProfitInfo?.triggerPriceType)
                    val triggerPrice = MoneyFormatter.format(
                        formRoot.context,
                        form.takeProfitInfo?.triggerPrice?.let { BigDecimal(it) },
                        form.kuMexInfo?.sCcy ?: "",
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        form.kuMexInfo?.contractPricePrecision() ?: 2,
                        form.kuMexInfo?.contractPricePrecision() ?: 8
                    )
                    // Shown as the trigger type name, a space, then the formatted trigger price.
                    formBinding.tvTakeProfitTrigger.text = "$triggerType $triggerPrice"
                } else {
                    formBinding.tvTakeProfitLabel.isVisible = false
                    formBinding.tvTakeProfitTrigger.isVisible = false
                    formBinding.dividerTakeProfit.isVisible = false
                    formBinding.tvTakeProfitPrice.isVisible = false
                    formBinding.viewTakeProfitSpace.isVisible = false
                }

                if (form.stopLossInfo != null) {
                    formBinding.tvStopLossLabel.isVisible = true
                    formBinding.tvStopLossTrigger.isVisible = true
                    formBinding.dividerStopLoss.isVisible = true
                    formBinding.tvStopLossPrice.isVisible = true
                    formBinding.viewStopLossSpace.isVisible = true
                    formBinding.tvStopLossPrice.text = if (form.stopLossInfo?.orderPrice == "-1") {
                        formRoot.context.getString(R.string.market_price)
                    } else {
                        MoneyFormatter.format(
                            formRoot.context,
                            form.stopLossInfo?.orderPrice?.let { BigDecimal(it) },
                            form.kuMexInfo?.sCcy ?: "",
                            MoneyFormatter.CurrencyType.CRYPTO,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true,
                            form.kuMexInfo?.contractPricePrecision() ?: 2,
                            form.kuMexInfo?.contractPricePrecision() ?: 8
                        )
                    }
                    val triggerType = form.triggerPriceTypeName(form.stopLossInfo?.triggerPriceType)
                    val triggerPrice = MoneyFormatter.format(
                        formRoot.context,
                        form.stopLossInfo?.triggerPrice?.let { BigDecimal(it) },
                        form.kuMexInfo?.sCcy ?: "",
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.SYMBOL,
                        true,
                        form.kuMexInfo?.contractPricePrecision() ?: 2,
                        form.kuMexInfo?.contractPricePrecision() ?: 8
                    )
                    formBinding.tvStopLossTrigger.text = "$triggerType $triggerPrice"
                    // This return skips the hide block after the if, so that block runs only when
                    // stopLossInfo is null.
                    return
                }
                formBinding.tvStopLossLabel.isVisible = false
                formBinding.tvStopLossTrigger.isVisible = false
                formBinding.dividerStopLoss.isVisible = false
                formBinding.tvStopLossPrice.isVisible = false
                formBinding.viewStopLossSpace.isVisible = false
            }
        }
    }

    override val lazyLayoutResId: Int
        get() = R.layout.future_trade_controller

    override val screen: BottomNavigationScreen
        get() = BottomNavigationScreen.Futures

    override val title: String
        get() = screenName

    /**
     * Top padding is the status bar height plus dpToPx(18f) truncated to Int, bottom padding is
     * dpToPx(9f), and left and right are reset to 0.
     */
    fun onStatusBarHeight(statusBarHeight: Int) {
        binding.viewToolbarMainContent.setPadding(
            0,
            statusBarHeight + binding.rootView.context.dpToPx(18f).toInt(),
            0,
            binding.rootView.context.dpToPx(9f).toInt()
        )
    }

    /**
     * Reverses onLazyLoad. It marks the page hidden, closes the margin dialog, stops child page
     * refreshes, pops the chart controller and stops banner rotation.
     */
    override fun onLazyHide() {
        isShown = false
        viewModel().setPageVisible(false)

        // pendingMarginDialog was cleared when the dialog opened, so dismissing here does not
        // reopen it on the next load.
        marginDialog?.dismiss()

        // Inside apply, viewModel() resolves to a member of the child controller if it has one,
        // and falls back to this controller's only if it does not.
        futuresOrderController?.apply {
            isPageVisible = false
            if (attached) {
                val model = viewModel()
                model.isPageVisible = false
                // Empties the view model's refreshQueue while the page is hidden.
                model.refreshQueue.clear()
            }
        }
        futuresPositionController?.apply {
            autoRefresh = false
            if (attached) {
                val model = viewModel()
                model.isPageVisible = false
                model.refreshQueue.clear()
            }
        }

        // The chart controller is popped only when the chart setting is on. onLazyLoad does not
        // push it back.
        if (sharePreference.getBoolean("show_kline", true)) {
            hideKline()
        }

        // Hiding restores ADJUST_RESIZE, and onLazyLoad switches to ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        stopBannerAutoScroll()
    }

    /**
     * Mirrors onLazyHide: marks the page visible and reloads orders, stop orders, TP/SL orders
     * and positions when a child page has a pending request.
     */
    override fun onLazyLoad() {
        // onLazyLoad switches the window to ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        isShown = true
        activity?.let {
            // The status bar takes the theme's navigation gradient start color while this page is
            // shown.
            it.setTopStatusBarAttr(it.resolveAttrColor(R.attr.design_navigationGradientStart), null)
        }
        // isShown was just set to true, so this check always passes here.
        if (isShown) {
            // Posts the ticker-reminder guide only after the futures guide has been seen.
            // showFutureGuide posts only while it has not been seen, so one load posts at most one
            // of the two guides.
            if (sharePreference.getBoolean("guide_future_show", false) && !sharePreference.getBoolean("guide_for_ticker_reminder", false)) {
                activity?.window?.decorView?.postDelayed(
                    FutureTradeRunnable(this, 0),
                    50
                )
            }
        }

        showFutureGuide()

        viewModel().setPageVisible(true)

        // Runs after setPageVisible(true), so a dialog deferred earlier opens on this load.
        if (pendingMarginDialog) {
            showOpenFutureMarginDialog()
        }
        futuresOrderController?.apply {
            isPageVisible = true
            if (attached) {
                val model = viewModel()
                model.isPageVisible = true
                model.loadActiveOrders()
                model.loadStopOrders()
                model.loadTpSlOrders()
            }
        }
        futuresPositionController?.apply {
            autoRefresh = true
            if (attached) {
                val model = viewModel()
                model.isPageVisible = true
                model.loadPositions()
                model.loadPositionSummary()
            }
        }
        // Reapplies the chart preference on each load, but the title group is shown only on the
        // true branch.
        if (sharePreference.getBoolean("show_kline", true)) {
            binding.clChart.isVisible = true
            binding.groupShowKlineTitle.isVisible = true
        } else {
            binding.clChart.isVisible = false
        }
        // With 0 or 1 banner item, nothing is scheduled.
        if ((bannerAdapter?.itemCount ?: 0) > 1) {
            startBannerAutoScroll()
        }
        // VIP detail is requested only for super users, and its result arrives through the
        // vipDetail observer.
        if (viewModel().isSuper) {
            viewModel().loadVipDetail()
        }
    }

    /**
     * Highlights the word Super in s using the semibold font, tvSuper's current text size and the
     * theme green, falling back to design_GRN900.
     */
    fun showSuperTip(s: String) {
        val typeface = ResourcesCompat.getFont(binding.rootView.context, R.font.design_sourcesans3_semibold)
        val textSize = binding.tvSuper.textSize
        val textColor = getThemeColor(
            R.attr.design_greenFill,
            binding.rootView.context,
            R.color.design_GRN900
        )

        TextUtil.highlightText(s, "Super", typeface, textSize, textColor, binding.tvSuper)
    }

    /**
     * Picks the scroll runnable from the label in the orderBookGroupType field, not from any
     * argument. Posting to the main looper makes it run after the current main-thread message,
     * such as after the caller's visibility changes. A label that matches none of the three posts
     * nothing.
     */
    fun refreshOrderBookScroll() {
        when (orderBookGroupType.getLabel()) {
            binding.rootView.context.getString(R.string.all_order_types) -> {
                Handler(Looper.getMainLooper()).post(FutureTradeRunnable(this, 2))
            }
            binding.rootView.context.getString(R.string.buy_orders) -> {
                Handler(Looper.getMainLooper()).post(FutureTradeRunnable(this, 3))
            }
            binding.rootView.context.getString(R.string.sell_orders) -> {
                Handler(Looper.getMainLooper()).post(FutureTradeRunnable(this, 4))
            }
        }
    }

    /**
     * Hides the chart frame, arrow and title, then pops the chart controller only when the router
     * has a root controller.
     */
    fun hideKline() {
        binding.flKline.isVisible = false
        binding.ivArrowDown.isVisible = false
        binding.groupShowKlineTitle.isVisible = false
        childRouter?.apply {
            if (hasRootController()) {
                popCurrentController()
            }
        }
    }

    /**
     * The price label shows the quote currency. The amount label depends on the form's
     * amountUnitFlag: 1 shows the base currency, 2 shows the card string, and any other value, for
     * example 0, shows the literal USDT.
     */
    fun updateOrderBookLabels() {
        binding.orderBookPriceLabel.text =
            binding.rootView.context.getString(R.string.margin_price_currency, viewModel().quoteCurrency)
        when (binding.viewTradeFormContainer.amountUnitFlag) {
            1 -> binding.orderBookAmountLabel.text =
                binding.rootView.context.getString(R.string.amount_currency_label, viewModel().baseCurrency)
            2 -> binding.orderBookAmountLabel.text = binding.rootView.context.getString(
                R.string.amount_currency_label,
                binding.rootView.context.getString(R.string.card)
            )
            else -> binding.orderBookAmountLabel.text = "USDT"
        }
    }

    /**
     * The flag is cleared first, so the next onLazyLoad does not open the dialog a second time.
     */
    fun showOpenFutureMarginDialog() {
        pendingMarginDialog = false
        // A new dialog is built on every call. Its callback runs FutureTradeAction(this, 4).
        marginDialog = OpenFutureMarginDialog(binding.rootView.context) { FutureTradeAction(this, 4)() }
        marginDialog?.show()
    }

    /**
     * Chooses between the coupon tip and the super tip. VIP hides both. A super user with coupons
     * sees the coupon tip only. A non-super user sees the free-subscribe tip. A super user with
     * VIP detail sees the fee-saving tip only when amountSaved is above 10. A super user without
     * detail sees neither.
     */
    fun updateCouponAndSuperTip() {
        val isSuper = viewModel().isSuper
        // A null count is treated as 0. The as Int? cast throws ClassCastException if a non-Int
        // value is ever stored.
        val couponNum = viewModel().couponCount.value as Int? ?: 0
        val vipDetailBean = viewModel().vipDetail.value as VipDetailBean?
        if (vipDetailBean != null && vipDetailBean.vip) {
            binding.clCouponContainer.isVisible = false
            binding.clSuperContainer.isVisible = false
        } else if (isSuper && couponNum > 0) {
            binding.clCouponContainer.isVisible = true
            binding.tvCouponTip.text = binding.rootView.context.getString(
                R.string.you_have_contract_experience_coupons_that_are_unused,
                couponNum.toString()
            )
            binding.clSuperContainer.isVisible = false
        } else {
            binding.clCouponContainer.isVisible = false
            if (!isSuper) {
                binding.clSuperContainer.isVisible = true
                val hint = binding.rootView.context.getString(R.string.subscribe_super_free_tip)
                showSuperTip(hint)
            } else if (vipDetailBean != null) {
                val amountSaved = vipDetailBean.amountSaved
                binding.clSuperContainer.isVisible = true
                val saved = amountSaved.toBigDecimalOrNull()
                // Strictly greater, so an amountSaved of "10" shows the free tip and "12.5" shows
                // the saving tip. Non-numeric text parses to null and also shows the free tip.
                if (saved != null && saved > BigDecimal("10")) {
                    val hint = binding.rootView.context.getString(R.string.subscribe_super_fee_save, amountSaved)
                    showSuperTip(hint)
                } else {
                    val hint = binding.rootView.context.getString(R.string.subscribe_super_free_tip)
                    showSuperTip(hint)
                }
            } else {
                binding.clSuperContainer.isVisible = false
            }
        }
    }

    /**
     * Fills the level titles and prices from originalDepth, keyed by the level as a string, so
     * level 3 reads key "3" and index 0 of that array. If the whole depth or one side is missing,
     * "--" is shown. An empty array throws ArrayIndexOutOfBoundsException.
     */
    fun updateLevelPrice(level: Int, isReverse: Boolean) {
        binding.tvSellLevelTitle.text = binding.rootView.context.getString(R.string.sell_level_price, level.toString())
        binding.tvBuyLevelTitle.text = binding.rootView.context.getString(R.string.buy_level_price, level.toString())

        val originalDepthEntity = viewModel().originalDepth.value as FutureOriginalDepthEntity?
        if (originalDepthEntity != null) {
            val levelTwoBidsStore = originalDepthEntity.bids
            val levelTwoAsksStore = originalDepthEntity.asks

            binding.tvBuyLevel.text = if (levelTwoBidsStore != null) {
                MoneyFormatter.formatCrypto(
                    binding.rootView.context,
                    (levelTwoBidsStore[level.toString()] as DoubleArray?)?.get(0)?.toBigDecimal(),
                    viewModel().kuMexInfo.contractPricePrecision(),
                    viewModel().kuMexInfo.contractPricePrecision(),
                    false,
                    true
                )
            } else {
                "--"
            }
            binding.tvSellLevel.text = if (levelTwoAsksStore != null) {
                MoneyFormatter.formatCrypto(
                    binding.rootView.context,
                    (levelTwoAsksStore[level.toString()] as DoubleArray?)?.get(0)?.toBigDecimal(),
                    viewModel().kuMexInfo.contractPricePrecision(),
                    viewModel().kuMexInfo.contractPricePrecision(),
                    false,
                    true
                )
            } else {
                "--"
            }
        } else {
            binding.tvSellLevel.text = "--"
            binding.tvBuyLevel.text = "--"
        }

        // For a best-bid-offer order in an open confirm dialog, the price is taken from the shown
        // text. For example, a buy with isReverse false takes the sell-level text, and the same
        // buy with isReverse true takes the buy-level text. A sell does the opposite.
        confirmDialog?.apply {
            val buyPrice = this@FutureTradeController.binding.tvBuyLevel.text.toString()
            val sellPrice = this@FutureTradeController.binding.tvSellLevel.text.toString()
            val request = orderRequest
            if (request.isBBO) {
                request.price = if (if (request.isBuy()) !isReverse else isReverse) sellPrice else buyPrice
            }
        }
        // The form receives the formatted text, including "--" when depth is missing, rather than
        // raw numbers.
        binding.viewTradeFormContainer.setBbcBuyPriceStr(binding.tvBuyLevel.text.toString())
        binding.viewTradeFormContainer.setBbcSellPriceStr(binding.tvSellLevel.text.toString())
    }

    /**
     * Posts the futures guide runnable 50 ms later on the window's decor view, only while shown
     * and only until guide_future_show becomes true. Without an activity or window, nothing is
     * posted.
     */
    fun showFutureGuide() {
        if (isShown) {
            if (!sharePreference.getBoolean("guide_future_show", false)) {
                activity?.window?.decorView?.postDelayed(
                    FutureTradeRunnable(this, 1),
                    50
                )
            }
        }
    }

    fun startBannerAutoScroll() {
        // Removing before posting means this path never leaves two pending copies of the runnable.
        stopBannerAutoScroll() // drop any pending callback before posting a new one
        // Example: with 1 item, nothing is posted. With 2 items, the first advance comes after
        // 6000 ms.
        if ((bannerAdapter?.itemCount ?: 0) > 1) {
            mainHandler.postDelayed(autoScrollRunnable, 6000)
        }
    }

    fun stopBannerAutoScroll() {
        mainHandler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Releases everything tied to the view: the two timers, banner rotation, the maintenance job
     * and the preference listener. Nulling the fields lets a later inflation register them again.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        cutDownTimer?.cancel()
        fundingRateTimer?.cancel()
        stopBannerAutoScroll()
        maintenanceJob?.cancel()
        maintenanceJob = null
        preferenceListener?.let { sharePreference.unregisterOnSharedPreferenceChangeListener(it) }
        preferenceListener = null
    }

    /**
     * Shows or hides the gift content and makes the container clickable only while the content is
     * shown. Each show records a pageview_contracts event with the current banner id and name.
     */
    fun showGiftContent(show: Boolean) {
        if (show) {
            binding.giftPositionFloat.ivGift.isVisible = false
            binding.giftPositionFloat.groupContent.isVisible = true
            binding.giftPositionFloat.giftFloatContainer.isClickable = true
            DataAnalysis.trackEvent(
                "pageview_contracts",
                mapOf(
                    "business_category" to "side_ad_all",
                    "banner_id" to viewModel().bannerId,
                    "banner_name" to viewModel().bannerName
                )
            )
        } else {
            binding.giftPositionFloat.ivGift.isVisible = true
            binding.giftPositionFloat.groupContent.isVisible = false
            binding.giftPositionFloat.giftFloatContainer.isClickable = false
        }
    }

    /**
     * Allows at most one form refresh per 2000 ms window, and skipped calls do not move it.
     * Example: calls at t=5000, 6500 and 7100 refresh at 5000, skip at 6500 because the gap is
     * 1500, and refresh at 7100 because the gap is 2100.
     */
    fun refreshTradeFormThrottled() {
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis()
            binding.viewTradeFormContainer.refreshTradeForm()
        }
    }

    /**
     * The parameter shadows the field, but refreshOrderBookScroll reads the field, so callers must
     * store the new type first or the scroll follows the old one. With all types, both lists are
     * shown with nested scrolling on. With one side, the other list is hidden and nested scrolling
     * is off for both. An unmatched label changes nothing, not even the icon.
     */
    fun applyOrderBookGroupType(orderBookGroupType: OrderBookGroupType) {
        when (orderBookGroupType.getLabel()) {
            binding.rootView.context.getString(R.string.all_order_types) -> {
                binding.viewBuyOrSellListToggleButton.setImageResource(R.drawable.ic_order_book_type_all)
                binding.viewBuyOrderList.isVisible = true
                binding.viewSellOrderList.isVisible = true
                binding.viewBuyOrderList.isNestedScrollingEnabled = true
                binding.viewSellOrderList.isNestedScrollingEnabled = true
                refreshOrderBookScroll()
            }
            binding.rootView.context.getString(R.string.buy_orders) -> {
                binding.viewBuyOrSellListToggleButton.setImageResource(R.drawable.ic_order_book_type_buy)
                binding.viewBuyOrderList.isVisible = true
                binding.viewSellOrderList.isVisible = false
                binding.viewBuyOrderList.isNestedScrollingEnabled = false
                binding.viewSellOrderList.isNestedScrollingEnabled = false
                refreshOrderBookScroll()
            }
            binding.rootView.context.getString(R.string.sell_orders) -> {
                binding.viewBuyOrSellListToggleButton.setImageResource(R.drawable.ic_order_book_type_sell)
                binding.viewBuyOrderList.isVisible = false
                binding.viewSellOrderList.isVisible = true
                binding.viewBuyOrderList.isNestedScrollingEnabled = false
                binding.viewSellOrderList.isNestedScrollingEnabled = false
                refreshOrderBookScroll()
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
