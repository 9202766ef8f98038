/*
 * Base class for screens built on Conductor controllers with a ViewBinding. Dependencies are
 * injected in onContextAvailable; onAttach then subscribes to session and interruption changes and
 * builds the keyboardVisibility stream, and onDetach ends those subscriptions. onCreateView calls
 * createView, then initView, then posts an insets callback on SDK 35 and later. A lifecycle
 * listener set up in init tints the status bar while a toolbar is shown and keeps the display
 * metrics taken before view creation. The companion maps each RouterScreen to a RouterTransaction
 * for the caller to push; trade screens publish a TradePageParam and yield null instead.
 */
package com.obvator.poloniex.main

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEach
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.session.SessionManager
import com.jallelor.sdk.SdkHelpers
import com.rallazo.contributer.conductor.ConductorInjection
import com.jakewharton.rxbinding2.view.RxView
import com.obvator.poloniex.R
import com.obvator.poloniex.changehandler.HorizontalReverseChangeHandler
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setSystemBarColors
import com.obvator.poloniex.main.activity.parseActivityType
import com.obvator.poloniex.main.activity.parseDataType
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.content.ContentListContainerController
import com.obvator.poloniex.main.earn.assetdetails.EarnAssetDetailsController
import com.obvator.poloniex.main.futures.ralvovo.TabDataType
import com.obvator.poloniex.main.interruptions.Interruption
import com.obvator.poloniex.main.interruptions.InterruptionManager
import com.obvator.poloniex.main.nts.createPairController
import com.obvator.poloniex.main.nts.createSymbolController
import com.obvator.poloniex.main.nts.toPerpetualSymbol
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.nts.trade.dialog.RepayMethodsController
import com.obvator.poloniex.main.nts.transfer2.createTransferController
import com.obvator.poloniex.main.withdrawal.createCurrencySelectionController
import com.obvator.poloniex.utils.PoloAlertDialogBuilder
import com.belbetor.common.FragmentType
import com.belbetor.common.utils.LocaleUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

/**
 * The type parameter is the screen's generated binding class; subclasses supply it through
 * createView, and the base class reads it only through _binding, so it works the same for any
 * layout.
 */
abstract class BaseController<T : ViewBinding> : LifecycleController {

    /**
     * Filled by ConductorInjection.inject in onContextAvailable; onAttach uses it, so reading it
     * before a context is available throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Injected together with sessionManager; it is read only when isToolbarEnabled is true.
     */
    @Inject
    lateinit var interruptionManager: InterruptionManager

    /**
     * Read in onAttach for the sign_out flag and handed to getRouterTransaction's caller for the
     * FuturesGrid theme value.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @JvmField
    val eventProcessor: PublishProcessor<Any?> = PublishProcessor.create()

    /**
     * Cleared in onDestroyView, so subscriptions tied to the current view hierarchy end when the
     * view is destroyed. clear() rather than dispose() leaves the composite usable for the next
     * view.
     */
    val viewDisposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Cleared in onDetach; onAttach adds the session and interruption subscriptions here, so every
     * attach starts fresh ones after the previous detach ended them.
     */
    val lifecycleDisposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Cleared in onDetach right after lifecycleDisposables; being lazy, it is created only when
     * first used.
     */
    val attachDisposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Null before createView assigns binding and again after onDestroyView, so code that may run
     * without a view should use this rather than binding.
     */
    var _binding: T? = null

    /**
     * Reading this while no view exists throws; subclasses set it in createView.
     */
    var binding: T
        get() = _binding!!
        set(value) {
            // Assigning binding only stores the value; clearing it goes through _binding in
            // onDestroyView.
            _binding = value
        }
    /**
     * Filled in preCreateView with the activity's display metrics and copied back into them in
     * postCreateView.
     */
    var displayMetrics: DisplayMetrics? = null

    // Whether the soft keyboard is shown, starting with false
    lateinit var keyboardVisibility: Flowable<Boolean>

    /**
     * The listener is registered once per controller instance in init, so it also covers later
     * attaches and view re-creations of the same controller.
     */
    init {
        // Tints the status bar with the toolbar color while a toolbar is shown and restores it afterwards;
        // also keeps the display metrics taken before the view is created.
        addLifecycleListener(object : Controller.LifecycleListener() {
            // -1 means no color was saved, so postDetach leaves the status bar as it is. The color is saved
            // only when a toolbar and an activity are both present.
            var statusBarColor = -1

            // Runs after every attach. The colour saved here is the one in place just before
            // tinting, so postDetach restores exactly that value.
            override fun postAttach(controller: Controller, view: View) {
                // getToolbar reads the binding's view tree, so a screen whose layout has no
                // R.id.toolbar view never changes bar colours.
                if (getToolbar() != null) {
                    val activity: Activity? = this@BaseController.activity

                    if (activity != null) {
                        // Saved before the theme lookup, so postDetach restores this value even if
                        // the theme has no toolbar colour and nothing was tinted.
                        statusBarColor = activity.window.statusBarColor
                        // When the attribute is missing from the theme, getThemeColorOrNull gives
                        // null and the bars keep their current colours.
                        activity.getThemeColorOrNull(R.attr.design_toolbarColor)
                            ?.let {
                                // The second argument is null; only the first colour is passed to
                                // setSystemBarColors.
                                activity.setSystemBarColors(it, null)
                            }
                    }
                }
            }

            // Runs before onCreateView, so the snapshot holds the metrics as they were before this
            // screen's view was inflated.
            override fun preCreateView(controller: Controller) {
                // setTo copies every field into a new object, so later changes to the activity's
                // metrics do not reach the snapshot.
                displayMetrics = activity?.resources?.displayMetrics?.let { DisplayMetrics().apply { setTo(it) } }
            }

            // Runs after onCreateView has returned, including initView.
            override fun postCreateView(controller: Controller, view: View) {
                // Writes the snapshot back into the activity's metrics, undoing any change made to
                // them while the view was being created.
                activity?.resources?.displayMetrics?.setTo(displayMetrics)
            }

            // Runs after each detach and writes back the colour captured in the matching
            // postAttach.
            override fun postDetach(controller: Controller, view: View) {
                // A value saved during one attach stays set, so a later detach also restores it
                // even if that attach found no toolbar.
                if (statusBarColor != -1) {
                    val activity: Activity? = this@BaseController.activity
                    if (activity != null) {
                        activity.setSystemBarColors(statusBarColor, null)
                    }
                }
            }
        })
    }

    /**
     * The no-argument form creates a controller with no args Bundle.
     */
    constructor() : super()
    /**
     * Conductor keeps args with the controller, so values put here are available again when the
     * controller is recreated.
     */
    constructor(args: Bundle?) : super(args)

    /**
     * Besides the toolbar, this flag also decides whether onAttach subscribes to interruptions.
     */
    open val isToolbarEnabled: Boolean = true

    /**
     * Looks for R.id.toolbar inside the binding root. It returns null when there is no binding or
     * no such view, and then postAttach changes no colors.
     */
    open fun getToolbar(): Toolbar? = _binding?.root?.findViewById(R.id.toolbar)

    /**
     * The toolbar's menu actions stay usable only while no interruption (maintenance, captcha) is
     * active.
     */
    open fun onInterruptionState(enabled: Boolean) {
        // Every item of the toolbar menu is switched together; with no toolbar or no menu the call
        // does nothing.
        getToolbar()?.menu?.forEach { it.isEnabled = enabled }
    }

    /**
     * Called with the system bars' top and bottom insets, which the screen pads itself by (its
     * content runs under the bars from SDK 35 on). Within this class it is called only from
     * onCreateView, and only on SDK 35 and later.
     */
    open fun onSizeChanged(w: Int, h: Int) {}

    /**
     * Called from onCreateView right after createView, so the binding already exists, but the view
     * has no window and its insets are not yet known.
     */
    open fun initView(view: View) {}

    /**
     * final so a subclass cannot skip injection. It runs before onAttach, which reads
     * sharedPreferences, sessionManager and interruptionManager.
     */
    final override fun onContextAvailable(context: Context) {
        ConductorInjection.inject(this)
        PoloAlertDialogBuilder(context)
            .setOnDismissListener {
            }
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    /**
     * Subclasses overriding this must call super, since the subscriptions, keyboardVisibility and
     * the onViewAttached call are all set up here.
     */
    override fun onAttach(view: View) {
        // When the stored flag is true, signOut is called before the session subscription below is
        // made.
        if (sharedPreferences.getBoolean("sign_out", false)) {
            sessionManager.signOut()
        }
        // Only signed-out sessions pass. distinctUntilChanged then drops repeats, so
        // loginRequired runs once per change of state and on the main thread. A valid login in
        // between does not reset this, because valid states are filtered out before the
        // comparison.
        lifecycleDisposables.add(
            sessionManager.observeSession()
                .filter { session: Session ->
                    !session.isSignedIn
                }
                .distinctUntilChanged { previous: Session, current: Session -> previous == current }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { session: Session ->
                    loginRequired(
                        session
                    )
                })
        // Added to lifecycleDisposables, so onDetach ends this subscription together with the session
        // one.
        if (isToolbarEnabled) {
            // addAll with a single disposable adds it the same way add would.
            lifecycleDisposables.addAll(
                interruptionManager.observeInterruptions()
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { interruption: Interruption ->
                        onInterruptionState(
                            interruption == Interruption.None
                        )
                    })
        }
        // This is assigned here and nowhere else, so reading keyboardVisibility before onAttach runs
        // throws UninitializedPropertyAccessException.
        keyboardVisibility = RxView.globalLayouts(view)
            .map {
                // A new Rect is made for every layout pass; getWindowVisibleDisplayFrame fills it
                // with the part of the window not covered by system windows such as the keyboard.
                val visibleView = Rect()
                view.getWindowVisibleDisplayFrame(visibleView)
                // For example, with a 2400 px root and a visible frame of 1500 px, heightDiff is
                // 900 px, above the 300 px limit, so the keyboard counts as shown.
                val heightDiff = view.rootView.height - visibleView.height()
                // The threshold is an eighth of the root height. For example, with a root of
                // 2400 px it is 300 px, more than the status and navigation bars take together.
                val heightDiffMax = view.rootView.height * 0.125f
                // Strictly greater: a difference exactly at the limit, such as 300 px on a 2400 px
                // root, counts as hidden.
                heightDiff > heightDiffMax
            }
            .toFlowable(BackpressureStrategy.LATEST)
            .startWith(false)
        // Called last, so overrides of onViewAttached can already use keyboardVisibility and run
        // after the session and interruption subscriptions exist.
        onViewAttached(view)
    }

    /**
     * Runs at the end of every onAttach; subscriptions added to attachDisposables end at the next
     * detach.
     */
    open fun onViewAttached(view: View) {}

    /**
     * Called at the end of onDetach, after lifecycleDisposables and attachDisposables have both
     * been cleared.
     */
    open fun onViewDetached(view: View) {}

    /**
     * final, so every screen follows the same order: createView, initView, then the posted insets
     * callback.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
        // createView is expected to assign binding here; getToolbar and the status bar tint read
        // _binding afterwards.
        val view = createView(inflater, container)
        initView(view)
        // Below SDK 35 onSizeChanged is not called from this class at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Posted because the view has no window insets until it is attached.
            view.post {
                // When the view has no root insets when the posted action runs, onSizeChanged is
                // skipped for this view.
                val insets = view.rootWindowInsets ?: return@post
                // Only system bar insets are taken; keyboard insets are not included.
                val bars = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.systemBars())
                // Only top and bottom are passed; left and right insets are dropped. For example,
                // a 96 px status bar and a 48 px navigation bar give onSizeChanged(96, 48).
                this.onSizeChanged(bars.top, bars.bottom)
            }
        }
        // Returned before the posted action runs, so onSizeChanged always comes after onCreateView
        // has finished.
        return view
    }

    /**
     * Subclasses overriding this must call super, or view subscriptions and the binding outlive
     * the view.
     */
    override fun onDestroyView(view: View) {
        // Clears only view-scoped subscriptions; lifecycle and attach ones have already been
        // cleared in onDetach.
        viewDisposables.clear()
        // After this, reading binding throws NullPointerException and getToolbar returns null
        // until createView runs again.
        _binding = null
    }

    /**
     * Subclasses overriding this must call super so that onViewDetached still runs.
     */
    override fun onDetach(view: View) {
        // This ends the session and interruption subscriptions made in onAttach.
        lifecycleDisposables.clear()
        // Cleared before onViewDetached, so that hook never sees live attach-scoped subscriptions.
        attachDisposables.clear()
        // The view is passed on unchanged; the subclass hook runs last.
        onViewDetached(view)
    }

    /**
     * Implementations should inflate their layout, assign binding and return the view; this is the
     * only place the base class expects the binding to be set.
     */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup): View

    /**
     * Called on the main thread when the session turns signed out; screens that need a login override it.
     */
    open fun loginRequired(session: Session) {}

    /**
     * Holds no state; the routing function below depends only on its two arguments.
     */
    companion object {
        /**
         * Returns a transaction for the caller to push. It returns null for SpotTrade and
         * FuturesTrade, which navigate through TradePageManager, and for any screen not listed, so
         * a null result does not show which of these cases happened.
         */
        fun getRouterTransaction(routerScreen: RouterScreen, sharedPreferences: SharedPreferences): RouterTransaction? {
            // Each branch builds a new controller and new change handlers, so calling this twice
            // gives two independent transactions.
            return when (routerScreen) {
                is RouterScreen.DepositCurrencyList ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.DEPOSIT_COIN_LIST), HorizontalChangeHandler())

                is RouterScreen.Deposit ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.DEPOSIT_CURRENCY, Bundle().also {
                        // The receiving screen reads the currency under currency_code;
                        // fromCurrencyList is always false on this path.
                        it.putString("currency_code", routerScreen.currencyCode)
                        it.putBoolean("fromCurrencyList",false)
                    }), HorizontalChangeHandler())

                is RouterScreen.Withdraw -> {
                    // A non-null currencyCode opens the withdrawal form for that currency; a null
                    // one falls through the elvis to the currency selection screen.
                    val controller = routerScreen.currencyCode?.let {
                        // The currency is stored under CURRENCY_NAME, a different key from the
                        // currency_code used by Deposit.
                        val bundle: Bundle = Bundle().also { that ->
                            that.putString(
                                "CURRENCY_NAME",
                                it
                            )
                        }
                        CommonController(FragmentType.WITHDRAWAL, bundle)
                    } ?:
                    createCurrencySelectionController()
                    // Vertical handlers are used for both push and pop, so the screen slides in
                    // and out vertically rather than sideways.
                    controller.asTransaction(
                        VerticalChangeHandler(),
                        VerticalChangeHandler()
                    )
                }

                is RouterScreen.WithdrawList ->
                    createCurrencySelectionController() // 提现币种首页
                        .asTransaction(
                            VerticalChangeHandler(), VerticalChangeHandler()
                        )

                is RouterScreen.Transfer -> {
                    // from and to are passed on as given; the transfer screen slides vertically
                    // like the withdrawal screens.
                    CommonController.createTransferController(
                        from = routerScreen.from,
                        to = routerScreen.to
                    )
                        .asTransaction(
                            VerticalChangeHandler(), VerticalChangeHandler()
                        )
                }

                is RouterScreen.SpotEarn ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.SPOT_EARN_PRODUCT, Bundle().also {
                        // The search text is stored under search for the product list to read.
                        it.putString("search", routerScreen.search)
                    }), HorizontalChangeHandler())

                is RouterScreen.SpotTrading ->
                    createPairController(routerScreen.currencyPair)
                        .asTransaction(
                            HorizontalChangeHandler(), HorizontalChangeHandler()
                        )

                is RouterScreen.MarginTrading ->
                    createPairController(routerScreen.currencyPair)
                        .asTransaction(
                            HorizontalChangeHandler(), HorizontalChangeHandler()
                        )

                is RouterScreen.WebView ->
                    CommonController.getWebView(routerScreen.urlPath, routerScreen.title, routerScreen.ableSetTitle, routerScreen.setStatusBarColor)
                        .asTransaction(
                            HorizontalChangeHandler(), HorizontalChangeHandler(0)
                        )

                is RouterScreen.SpotEarnRedemption ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.SPOT_EARN_REDEMPTION, Bundle().also {
                        // The asset item is stored as a Parcelable, so its type must implement
                        // Parcelable for this put to compile.
                        it.putParcelable("asset_item", routerScreen.spotEarnAssetItem)
                    }), HorizontalChangeHandler())

                is RouterScreen.SpotEarnSubscribe ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.SPOT_EARN_SUBSCRIBE, Bundle().also {
                        // The subscribe screen gets the product id and currency as two separate
                        // string arguments.
                        it.putString("product_id", routerScreen.productId)
                        // Stored under currency, unlike the currency_code and currencyCode keys
                        // used by other screens.
                        it.putString("currency", routerScreen.currency)
                    }), HorizontalChangeHandler())

                is RouterScreen.SpotEarnAssetDetails -> {
                    // apply returns the Bundle itself, so bundle holds the product id and, when
                    // present, the order id.
                    val bundle = Bundle().apply {
                        putString("PRODUCT_ID", routerScreen.productId)
                        // ORDER_ID is put only when orderId is non-null; otherwise the key is
                        // absent from the bundle.
                        routerScreen.orderId?.let { putString("ORDER_ID", it) }
                    }
                    // Built directly instead of through CommonController, with horizontal handlers
                    // for push and pop.
                    EarnAssetDetailsController(bundle)
                        .asTransaction(HorizontalChangeHandler(), HorizontalChangeHandler())
                }

                is RouterScreen.FuturesGrid -> {
                    // The theme flag comes from the sharedPreferences argument, which is why this
                    // function takes it; no other branch reads it.
                    val suffix = "isDarkTheme=${sharedPreferences.isDarkThemeEnabled()}"
                    // For example, a url of <page> with dark theme on gives
                    // <page>?isDarkTheme=true&language= followed by the value of
                    // LocaleUtils.getLangValue().
                    val url = "${routerScreen.url}?$suffix&language=${LocaleUtils.getLangValue()}"
                    // The assembled string is parsed with Uri.parse and opened in the common web
                    // view screen.
                    SdkHelpers.transactionWith(CommonController.getWebView(Uri.parse(url)), HorizontalChangeHandler())
                }

                is RouterScreen.BuyCrypo ->
                    SdkHelpers.transactionWith(CommonController.getWebView(Uri.parse(routerScreen.url)), HorizontalChangeHandler())

                is RouterScreen.ConvertTrx ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.CONVERT_TRX), HorizontalChangeHandler())

                is RouterScreen.FuturesSelleZa ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.FUTURES_ZERO_BUY, Bundle().also {
                        // Both values are stored as strings, showNotice included.
                        it.putString("activityId", routerScreen.activityId)
                        // The receiving screen reads this under the showNotice key.
                        it.putString("showNotice", routerScreen.showNotice)
                    }), HorizontalChangeHandler())

                is RouterScreen.SpotDetail ->
                    createSymbolController(symbolName = routerScreen.symbol, isOpenTradeOpinion = true)
                        .asTransaction(HorizontalChangeHandler(), HorizontalChangeHandler())

                is RouterScreen.FutureDetail ->
                    createSymbolController(symbolName = routerScreen.symbol.toPerpetualSymbol(), tab = null, subTab = null)
                        .asTransaction(HorizontalChangeHandler(), HorizontalChangeHandler())

                is RouterScreen.Search ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.SEARCH, Bundle().also {
                        // The query text is stored under key_str for the search screen to read.
                        it.putString("key_str", routerScreen.text)
                    }), HorizontalChangeHandler())

                is RouterScreen.SpotTrade -> {
                    // Nothing is pushed here; the trade page parameters go to TradePageManager and
                    // whoever observes it handles the navigation.
                    TradePageManager.publish(
                        TradePageParam(
                            symbol = routerScreen.symbol,
                            isBuy = routerScreen.buy
                        )
                    )
                    // The branch value is the last expression, so this null becomes the function's
                    // result.
                    null
                }

                is RouterScreen.FuturesTrade -> {
                    // Same as SpotTrade, but on the futures page and with isBuy always false.
                    TradePageManager.publish(
                        TradePageParam(
                            symbol = routerScreen.symbol,
                            isBuy = false,
                            isFuture = true
                        )
                    )
                    // Null for the same reason as the SpotTrade branch: navigation happens through
                    // the published TradePageParam.
                    null
                }

                is RouterScreen.WalletDetail ->
                    SdkHelpers.transactionWith(CommonController(FragmentType.WALLET_CURRENCY_DETAIL_FRAGMENT, Bundle().also {
                        // The currency code is stored under currencyCode.
                        it.putString("currencyCode", routerScreen.currency)
                        // isSpotEarn is stored as the string "false", not a Boolean;
                        // CommonControllerSubscribe fills the same key with a caller-supplied
                        // string.
                        it.putString("isSpotEarn", "false")
                    }), HorizontalChangeHandler())

                is RouterScreen.CMActivity -> {
                    // The braces only group the expression; the branch value is the transaction
                    // itself.
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.ACTIVITY,
                            arguments = Bundle().also {
                                // The tab text goes through parseActivityType and is stored as a
                                // Serializable, so the screen has to read it back with
                                // getSerializable.
                                it.putSerializable("activity_type", parseActivityType(routerScreen.tab))
                                // The sub-tab is converted the same way, by parseDataType, and
                                // stored under init_data_type.
                                it.putSerializable("init_data_type", parseDataType(routerScreen.subTab))
                                // symbol_name is put only when a symbol is given; otherwise the
                                // key is left out.
                                routerScreen.symbol?.let { symbol -> it.putString("symbol_name", symbol) }
                            }
                        ), HorizontalChangeHandler()
                    )
                }

                is RouterScreen.UserCenter ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.MY_INFO_FRAGMENT,
                            arguments = null
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.StrategyGrid -> {
                    // No arguments are passed; the grid screen opens with its defaults.
                    SdkHelpers.transactionWith(CommonController(FragmentType.STRATEGY_GRID), HorizontalChangeHandler())
                }

                is RouterScreen.WeldaNiaDetail -> {
                    val args = Bundle().apply {
                        // The strategy id is the only argument, stored under id.
                        putString("id", routerScreen.id)
                    }
                    // The detail screen reuses the grid's horizontal transition.
                    SdkHelpers.transactionWith(CommonController(FragmentType.STRATEGY_GRID_DETAIL, args), HorizontalChangeHandler())
                }

                is RouterScreen.FutureCopyTrade -> {
                    // The tag lets the router find or pop this transaction later by the name
                    // futures_follower_center.
                    CommonController(FragmentType.COPY_TRADING).asTransaction(
                        HorizontalChangeHandler(),
                        HorizontalChangeHandler()
                    ).tag("futures_follower_center")
                }

                is RouterScreen.FutureCopyTradeFollowerCenter -> {
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.COPY_TRADING_FOLLOWER_DETAIL,
                            arguments = Bundle().apply {
                                // tabIndex is stored as an Int under tab, while MessageCenter and
                                // OtcHome put a String under the same key name.
                                putInt("tab", routerScreen.tabIndex)
                            }
                        ), HorizontalChangeHandler()
                    )
                }

                is RouterScreen.FutureCopyTradeTraderCenter -> {
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.COPY_TRADING_TRADER_CENTER,
                            arguments = Bundle().apply {
                                // The trader id is stored as given under traderUserId.
                                putString("traderUserId", routerScreen.traderUserId)
                                // A null isTrader is stored as false.
                                putBoolean("isTrader", routerScreen.isTrader ?: false)
                                // The key is always present; its value is null unless the
                                // position-history case below applies.
                                putParcelable(
                                    "tabDataType", if (routerScreen.isTraderPositionHistory == true) {
                                        // Chosen only when isTraderPositionHistory is exactly
                                        // true; null and false both lead to the null branch.
                                        TabDataType.TraderPositionsHistory(null)
                                    } else {
                                        // A null Parcelable is stored, so reading tabDataType
                                        // returns null rather than a default tab.
                                        null
                                    }
                                )
                            }
                        ), HorizontalChangeHandler()
                    )
                }

                is RouterScreen.MessageCenter ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.MESSAGE_CENTER,
                            arguments = Bundle().apply {
                                // The tab is stored as a String under tab.
                                putString("tab", routerScreen.tab)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.OtcHome ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.OTC_HOME,
                            arguments = Bundle().apply {
                                // Same key and type as MessageCenter, read by the OTC home screen.
                                putString("tab", routerScreen.tab)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.Kyc ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.KYC_STATUS
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.ContentHome ->
                    ContentListContainerController()
                        .asTransaction(HorizontalChangeHandler(), HorizontalChangeHandler())

                is RouterScreen.ContentDetail ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.CONTENT_DETAIL,
                            arguments = Bundle().apply {
                                // The topic id is stored under topic_id.
                                putString("topic_id", routerScreen.id)
                                // Any type other than exactly "2", null included, gives false.
                                putBoolean("isFlash", routerScreen.type == "2")// 2:Flash
                                // showComment is passed through as a Boolean.
                                putBoolean("showComment", routerScreen.showComment)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.Me ->
                    CommonController(
                        fragmentType = FragmentType.ME_FRAGMENT,
                        arguments = null
                    ).asTransaction(HorizontalReverseChangeHandler(), HorizontalReverseChangeHandler())

                is RouterScreen.RealTimeRank ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.REAL_TIME_RANK,
                            arguments = Bundle().apply {
                                // Two Int arguments pick the starting tab and the sub type of the
                                // ranking screen.
                                putInt("tab_pos", routerScreen.pos)
                                // Stored as given; no range check is made here.
                                putInt("sub_type", routerScreen.subType)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.PlateInfo ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.PLATE_INFO,
                            arguments = Bundle().apply {
                                // The plate id and name travel together as two String arguments.
                                putString("plate_id", routerScreen.plateId)
                                // The name is stored under plate_name next to plate_id.
                                putString("plate_name", routerScreen.plateName)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.HotPlate ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.HOT_PLATE,
                            arguments = null
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.TokenUnlock ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.TOKEN_UNLOCK,
                            arguments = null
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.TokenUnlockDetail ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.TOKEN_UNLOCK_DETAIL,
                            arguments = Bundle().apply {
                                // The currency is the only argument of the unlock detail screen.
                                putString("currency", routerScreen.currency)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.MarketChange ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.MARKET_CHANGE,
                            arguments = null
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.TickerReminder ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.TICKER_REMINDER,
                            arguments = null
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.AutoEarnTip ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.AUTO_SUBSCRIBE_TIP
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.RepayMethodsSubscribe ->
                    RepayMethodsController(
                        routerScreen.currencyCode,
                        routerScreen.debtQuantity,
                        routerScreen.statusBarColor,
                        routerScreen.navigationToTradePage,
                    ).asTransaction(FadeChangeHandler(), FadeChangeHandler())

                is RouterScreen.CommonControllerSubscribe ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.WALLET_CURRENCY_DETAIL_FRAGMENT,
                            arguments = Bundle().apply {
                                // Same fragment type and keys as WalletDetail, but here both
                                // values come from routerScreen.
                                putString("currencyCode", routerScreen.currencyCode)
                                // isSpotEarn stays a String here as well, so both branches store
                                // the same type under this key.
                                putString("isSpotEarn", routerScreen.isSpotEarn)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.Settings ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.SETTINGS
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.WithdrawalSetting ->
                    RouterTransaction
                        .with(CommonController(FragmentType.WITHDRAWAL_SETTINGS))
                        .popChangeHandler(VerticalChangeHandler())
                        .pushChangeHandler(VerticalChangeHandler())

                is RouterScreen.SwitchAccount ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.SWITCH_ACCOUNT
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.LanguageSelector ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.LANGUAGE_SELECTOR
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.BrilavoHome -> {
                    // No arguments, with the horizontal transition shared by most CommonController
                    // screens.
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.BRILAVO_HOME
                        ), HorizontalChangeHandler()
                    )
                }
                is RouterScreen.CoinState ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.COIN_STATUS,
                            arguments = null
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.LiveVerify ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.LIVE_VERIFY,
                            arguments = Bundle().apply {
                                // The token and business type are passed through as given for the
                                // verification screen.
                                putString("token", routerScreen.token)
                                // bizType is stored as an Int under biz_type.
                                putInt("biz_type", routerScreen.bizType)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.KycResult ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.KYC_RESULT,
                            arguments = Bundle().apply {
                                // The service value is stored under service for the result screen.
                                putString("service", routerScreen.service)
                            }
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.KycResultExpired ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.KYC_RESULT_EXPIRED
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.CustomerService ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.CUSTOMER_SERVICE
                        ), HorizontalChangeHandler()
                    )

                is RouterScreen.Chat ->
                    SdkHelpers.transactionWith(
                        CommonController(
                            fragmentType = FragmentType.CHAT,
                            arguments = Bundle().apply {
                                // The ticket id and the welcome message are stored under the arg_
                                // prefixed keys the chat screen reads.
                                putString("arg_ticket_id", routerScreen.ticketId)
                                // Stored as given; no default is put when the message is null.
                                putString("arg_welcome_msg", routerScreen.welcomeMsg)
                            }
                        ), HorizontalChangeHandler()
                    )

                else ->
                    null
            }
        }
    }
}
