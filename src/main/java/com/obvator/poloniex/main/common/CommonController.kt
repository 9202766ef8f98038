/*
 * Hosts a stack of Android fragments inside one container view that is owned by a Conductor
 * controller. The first fragment comes from a FragmentType packed into the controller's args.
 * Later pages arrive through the shared companion callbacks, or as fragments built by getFragment
 * for a RouterScreen. The order of calls is fixed: onContextAvailable unpacks the args, then
 * onAttach adds the root fragment once, claims the container id and publishes the callbacks. A
 * back-stack listener keeps currentFragment current, which handleBack uses to choose between
 * popping a fragment and leaving the controller. onDetach withdraws the callbacks only if this
 * instance still owns them, and onDestroy pops every fragment back to the root tag.
 */
package com.obvator.poloniex.main.common

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerCommonBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.BaseActivity
import com.obvator.poloniex.main.activity.parseActivityType
import com.obvator.poloniex.main.activity.parseDataType
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.content.contentDetail.ContentDetailFragment
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListFragment
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.obvator.poloniex.main.earn.SpotEarnProductFragment
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionFragment
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment
import com.obvator.poloniex.main.futures.ralvovo.TabDataType
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerCenterFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerDetailFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCenterFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorFragment
import com.obvator.poloniex.main.futures.trade.dialog.SharePositionFragment
import com.obvator.poloniex.main.futures.trade.selleza.FuturesSelleZaFragment
import com.obvator.poloniex.main.htxauth.HTXAuthBindFragment
import com.obvator.poloniex.main.interruptions.maintenance.MaintenanceModeFragment
import com.obvator.poloniex.main.kyc.KycResultExpiredFragment
import com.obvator.poloniex.main.kyc.KycResultFragment
import com.obvator.poloniex.main.kyc.KycStatusFragment
import com.obvator.poloniex.main.kyc.KycVerifyFragment
import com.obvator.poloniex.main.language.LanguageSelectorFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.fragment.RealTimeRankFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.market.MarketChangeFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.HotPlateFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo.PlateInfoFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.TokenUnlockFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail.TokenUnlockDetailFragment
import com.obvator.poloniex.main.me.MeFragment
import com.obvator.poloniex.main.me.MyInfoFragment
import com.obvator.poloniex.main.me.about.AboutFragment
import com.obvator.poloniex.main.me.cs.ChatFragment
import com.obvator.poloniex.main.me.cs.CustomerServiceFragment
import com.obvator.poloniex.main.me.cs.NoteFragment
import com.obvator.poloniex.main.me.settings.SettingsFragment
import com.obvator.poloniex.main.message2.MessageCenterFragment
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.EmptyViewModel
import com.obvator.poloniex.main.nts.convert.ConvertTrxFragment
import com.obvator.poloniex.main.nts.slide.MarketsSlide
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener
import com.obvator.poloniex.main.nts.trade.more.SpotPreferenceSettingFragment
import com.obvator.poloniex.main.nts.transfer2.TransferFragment
import com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyDetailFragment
import com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeTipFragment
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.obvator.poloniex.main.referral.ReferralQRCodeFragment
import com.obvator.poloniex.main.referral.ReferralShareFragment
import com.obvator.poloniex.main.brilavo.BrilavoAssetsFragment
import com.obvator.poloniex.main.brilavo.BrilavoHomeFragment
import com.obvator.poloniex.main.search.GlobalSearchFragment
import com.obvator.poloniex.main.share.ShareWebFragment
import com.obvator.poloniex.main.weldania.GridStrategyContainerFragment
import com.obvator.poloniex.main.weldania.WeldaNiaDetailFragment
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.state.CoinStateFragment
import com.obvator.poloniex.main.strategy.StrategyTradeFragment
import com.obvator.poloniex.main.strategy.detail.StrategyBotDetailFragment
import com.obvator.poloniex.main.strategy.detail.StrategyDetailFragment
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import com.obvator.poloniex.main.strategy.invest.StrategyInvestFragment
import com.obvator.poloniex.main.ticketreminder.FutureTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.ReminderRuleListContainerFragment
import com.obvator.poloniex.main.ticketreminder.SpotTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.SymbolReminderInfoFragment
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal.settings.WithdrawalSettingsFragment
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeFragment
import com.belbetor.authentication.account.SwitchAccountFragment
import com.belbetor.common.FragmentType
import com.belbetor.common.FragmentType.*
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CommonController : BaseMvvmController<ControllerCommonBinding, EmptyViewModel> {

    /**
     * Packs the three values into the Conductor args bundle, so that they survive controller
     * recreation; onContextAvailable reads them back under the same keys.
     */
    constructor(
        fragmentType: FragmentType,
        arguments: Bundle? = null,
        attachToBackStack: Boolean = true
    ) : super(
        Bundle().apply {
            putSerializable(FRAGMENT_TYPE, fragmentType)
            // The inner bundle is stored whole and later becomes the root fragment's own
            // arguments, so its keys are the ones the onAttach branches and the fragments read.
            putParcelable(FRAGMENT_ARGUMENTS, arguments)
            putBoolean(FRAGMENT_attachToBackStack, attachToBackStack)
        }
    )

    /**
     * A controller built this way has no FRAGMENT_TYPE in its args, and onContextAvailable still
     * casts that lookup to FragmentType.
     */
    constructor() : super()

    companion object {
        private const val FRAGMENT_TYPE = "FRAGMENT_TYPE"
        private const val FRAGMENT_ARGUMENTS = "FRAGMENT_ARGUMENTS"
        private const val FRAGMENT_attachToBackStack = "FRAGMENT_attachToBackStack"
        // These callbacks are process-wide. Each attach of any CommonController overwrites them
        // with lambdas bound to that controller, so the most recently attached instance receives
        // every call until its onDetach clears them.
        var openFragment: ((Fragment) -> Unit)? = null
        var replaceFragment: ((Fragment) -> Unit)? = null
        // Returns false when no fragment manager is reachable, as well as when
        // popBackStackImmediate finds nothing to pop.
        var popToTagFragment: ((tag: String, flags: Int) -> Boolean)? = null
        var openFragmentWithSpecialAnim: ((Fragment, Int, Int, Int, Int) -> Unit)? = null
        var naviToController: ((RouterTransaction) -> Unit)? = null
        var finish: (() -> Unit)? = null
        // Set on attach and compared by identity in onDetach, so that an older controller
        // detaching late cannot wipe callbacks a newer one installed.
        var instance: CommonController? = null
        var addFragment: ((Fragment) -> Unit)? = null

        // Builds a controller whose root is the WEB branch in onAttach: a bare WebViewFragment
        // that receives this bundle as its arguments at the point where the root fragment is
        // added.
        fun getWebView(
            uri: Uri,
            title: String? = null,
            ableSetTitle: Boolean = true,
            setStatusBarColor: Boolean = true
        ): CommonController {
            val args = Bundle().apply {
                putParcelable("uri", uri)
                putString("title", title)
                putBoolean(
                    "set_title",
                    ableSetTitle
                )
                putBoolean(
                    "set_status_bar_color",
                    setStatusBarColor
                )
            }
            // attachToBackStack keeps its default of true here.
            return CommonController(FragmentType.WEB, args)
        }

        // Counts nested entries into KYC certification instead of holding a flag, so two
        // overlapping screens stay active until both have exited. For example, enter, enter, exit
        // leaves the count at 1 and isKycCertificationActive true.
        private var kycCertificationCount = 0
        val isKycCertificationActive: Boolean
            get() = kycCertificationCount > 0

        fun onKycCertificationEnter() {
            kycCertificationCount++
        }

        // The guard keeps the count from going below zero, so a surplus exit cannot cancel a later
        // enter.
        fun onKycCertificationExit() {
            if (kycCertificationCount > 0) {
                kycCertificationCount--
            }
        }

        // Maps a routed screen to a fresh fragment and copies the screen's fields into argument
        // keys that the target fragment reads. Screens that are not listed fall to the else branch
        // and yield null, so callers must handle that case.
        fun getFragment(screen: RouterScreen): Fragment? {
            return when (screen) {
                is RouterScreen.Settings -> SettingsFragment()
                is RouterScreen.Me -> MeFragment()
                is RouterScreen.UserCenter -> MyInfoFragment()
                is RouterScreen.Search -> {
                    GlobalSearchFragment().also {
                        // An empty search text leaves the fragment with no arguments bundle at
                        // all, not with a bundle holding an empty string.
                        if (screen.text.isNotEmpty()) {
                            val args = Bundle().apply {
                                putString("key_str", screen.text)
                            }
                            it.arguments = args
                        }
                    }
                }

                is RouterScreen.TickerReminder -> {
                    ReminderRuleListContainerFragment()
                }

                is RouterScreen.Transfer -> {
                    TransferFragment().also {
                        // Only "futures" and "spot" are recognised as sources, while the
                        // destination also accepts "copyTrade". Any other string, such as
                        // "margin", stores a null parcelable under that key.
                        val from = when (screen.from) {
                            "futures" -> BalanceType.Futures
                            "spot" -> BalanceType.Exchange
                            else -> null
                        }

                        val to = when (screen.to) {
                            "futures" -> BalanceType.Futures
                            "spot" -> BalanceType.Exchange
                            "copyTrade" -> BalanceType.RalvoVo
                            else -> null
                        }
                        val args = Bundle().apply {
                            putParcelable("balanceType_from", from)
                            putParcelable("balanceType", to)
                        }
                        it.arguments = args
                    }
                }

                is RouterScreen.ContentDetail -> {
                    ContentDetailFragment().also {
                        val args = Bundle().apply {
                            // isFlash is true only for the exact string "2"; for example, type "1"
                            // or null gives false.
                            putString("topic_id", screen.id)
                            putBoolean(
                                "isFlash",
                                screen.type == "2"
                            )
                            putBoolean("showComment", screen.showComment)
                        }
                        it.arguments = args
                    }
                }

                is RouterScreen.CoinState -> {
                    CoinStateFragment()
                }

                is RouterScreen.MessageCenter -> {
                    MessageCenterFragment().also {
                        val args = Bundle().apply {
                            putString("categoryNo", screen.categoryNo)
                            putString("tab", screen.tab)
                        }
                        it.arguments = args
                    }
                }

                is RouterScreen.BrilavoHome -> {
                    BrilavoHomeFragment()
                }

                is RouterScreen.LiveVerify -> {
                    KycVerifyFragment().also {
                        val args = Bundle().apply {
                            putString("token", screen.token)
                            putInt("biz_type", screen.bizType)
                        }
                        it.arguments = args
                    }
                }

                is RouterScreen.SpotEarn -> SpotEarnProductFragment().also {
                    val args = Bundle().apply {
                        putString("search", screen.search)
                    }
                    it.arguments = args
                }

                is RouterScreen.SpotEarnSubscribe -> SpotEarnSubscribeFragment().also {
                    val args = Bundle().apply {
                        putString("product_id", screen.productId)
                        putString("currency", screen.currency)
                    }
                    it.arguments = args
                }

                is RouterScreen.SpotEarnRedemption -> SpotEarnRedemptionFragment().also {
                    val args = Bundle().apply {
                        putParcelable("asset_item", screen.spotEarnAssetItem)
                    }
                    it.arguments = args
                }

                is RouterScreen.OtcHome -> OtcHomeContainerFragment().also {
                    val args = Bundle().apply {
                        putString("tab", screen.tab)
                    }
                    it.arguments = args
                }

                is RouterScreen.Kyc -> KycStatusFragment()
                is RouterScreen.Deposit -> DepositCurrencyFragment.create(screen.currencyCode, false)

                is RouterScreen.DepositCurrencyList -> DepositCoinListFragment()
                is RouterScreen.WithdrawList -> WithdrawCurrencySelectionFragment()
                is RouterScreen.Withdraw -> {
                    // A null currency code falls back to "USDT"; an empty string is passed through
                    // unchanged.
                    SelectWithDrawlTypeFragment.create(
                        screen.currencyCode ?: "USDT"
                    )
                }

                is RouterScreen.TokenUnlock -> TokenUnlockFragment()
                is RouterScreen.TokenUnlockDetail -> TokenUnlockDetailFragment().also {
                    val args = Bundle().apply {
                        putString("currency", screen.currency)
                    }
                    it.arguments = args
                }

                is RouterScreen.FutureCopyTrade -> FuturesCTFollowerCenterFragment()
                is RouterScreen.FutureCopyTradeTraderCenter -> TraderCenterFragment.newFragment(
                    traderUserId = screen.traderUserId,
                    isTrader = screen.isTrader ?: true,
                    tabDataType = if (screen.isTraderPositionHistory == true) {
                        TabDataType.TraderPositionsHistory(null)
                    } else {
                        null
                    }
                )

                is RouterScreen.FutureCopyTradeFollowerCenter -> FuturesCTFollowerDetailFragment.newFragment(
                    screen.tabIndex
                )

                is RouterScreen.StrategyGrid -> GridStrategyContainerFragment().also {
                    val args = Bundle().apply {
                        putString("symbol", screen.symbol)
                        putBoolean(
                            "navigationToSpot",
                            screen.navigationToSpot
                        )
                    }
                    it.arguments = args
                }

                is RouterScreen.WeldaNiaDetail -> WeldaNiaDetailFragment().also {
                    val args = Bundle().apply {
                        putString("id", screen.id)
                    }
                    it.arguments = args
                }

                is RouterScreen.CMActivity -> {
                    // The tab and subTab strings go through the parse helpers before reaching the
                    // fragment factory, which also receives the symbol.
                    CMActivityFragment.getFragment(
                        activityType = parseActivityType(screen.tab),
                        dataType = parseDataType(screen.subTab),
                        symbolName = screen.symbol
                    )
                }

                is RouterScreen.ConvertTrx -> ConvertTrxFragment()

                is RouterScreen.AutoEarnTip -> EarnAutoSubscribeTipFragment()

                is RouterScreen.FuturesSelleZa -> {
                    FuturesSelleZaFragment.createFragment(screen.activityId, screen.showNotice)
                }

                is RouterScreen.StrategyCenter -> StrategyTradeFragment()

                is RouterScreen.StrategyWeldaNia -> {
                    WeldaNiaFragment.create(screen.symbol)
                }

                is RouterScreen.StrategyFuturesGrid -> {
                    FuturesGridFragment.getInstance(screen.showCreateTab, screen.createBundle)
                }

                is RouterScreen.StrategyDetail -> {
                    StrategyDetailFragment().also {
                        it.arguments = Bundle().apply {
                            putLong("id", screen.id)
                        }
                    }
                }

                is RouterScreen.StrategyInvest -> StrategyInvestFragment().also {
                    it.arguments = Bundle().apply {
                        putParcelable("item", screen.item)
                        // The key is written only when a copy source exists, so a reader that uses
                        // getInt's default sees that default instead of a stored value.
                        screen.copySource?.also { source ->
                            putInt("copy_source", source)
                        }
                    }
                }

                is RouterScreen.StrategyBotDetail -> {
                    StrategyBotDetailFragment.newInstance(screen.detail.id)
                }

                is RouterScreen.WebView -> WebViewFragment.create(
                    uri = screen.urlPath,
                    title = screen.title,
                    ableSetTitle = screen.ableSetTitle,
                    setStatusBarColor = screen.setStatusBarColor,
                )

                is RouterScreen.ShareWeb -> {
                    ShareWebFragment.create(screen.imageUrl, screen.qrLink, screen.shareText, screen.enableBottom)
                }

                is RouterScreen.ReferralShare -> {
                    ReferralShareFragment.create(screen.qrLink, screen.qrCode, screen.imageList)
                }

                is RouterScreen.ReferralQRCode -> {
                    ReferralQRCodeFragment.create(screen.qrLink, screen.qrCode)
                }

                is RouterScreen.KycResult -> {
                    KycResultFragment().also {
                        it.arguments = Bundle().apply {
                            putString("service", screen.service)
                        }
                    }
                }

                is RouterScreen.KycResultExpired -> {
                    KycResultExpiredFragment()
                }

                is RouterScreen.BuyCrypo -> WebViewFragment.create(
                    uri = Uri.parse(screen.url)
                )

                is RouterScreen.CustomerService -> CustomerServiceFragment()
                is RouterScreen.Chat -> {
                    ChatFragment.create(screen.ticketId, screen.welcomeMsg)
                }

                is RouterScreen.Note -> {
                    NoteFragment()
                }

                is RouterScreen.HTXAuthBind -> {
                    HTXAuthBindFragment.create(
                        state = screen.state,
                        token = screen.token,
                        redirectUri = screen.redirectUri,
                        htxAccount = screen.htxAccount
                    )
                }

                else -> null
            }
        }


    }

    /**
     * True once the root fragment has been committed. It is saved and restored with the instance
     * state, so a recreated controller finds the existing fragment instead of adding a second
     * root.
     */
    private var rootInit: Boolean = false
    /**
     * Written by backStackListener and by the lookups in onAttach; handleBack reads it to decide
     * what the back press applies to.
     */
    private var currentFragment: Fragment? = null
    /**
     * The simple class name of the root fragment, used as its back-stack tag. handleBack compares
     * the current fragment's name against it, and onDestroy pops inclusively to it. It stays
     * uninitialized until the root is added or restored.
     */
    private lateinit var firstFragment: String
    private lateinit var fragmentType: FragmentType
    /**
     * The nested bundle from the controller args, or null when none was given. Many onAttach
     * branches fall back to defaults through the safe calls when it is null.
     */
    private var arguments: Bundle? = null

    /**
     * Resolved lazily through the injected factory, so viewModelFactory has to be injected before
     * viewModel is first read.
     */
    private val emptyViewModel by viewModels<EmptyViewModel> { viewModelFactory }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, so onDestroy's clear builds an empty container if nothing was ever
     * added.
     */
    val disposables2: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Attached to the slide views in onViewCreated. showSlideView and handleBack both depend on
     * that attach having happened.
     */
    val slide = MarketsSlide()
    /**
     * Registered in onAttach and removed in onDetach, so tracking runs only while this controller
     * is attached.
     */
    val backStackListener: FragmentManager.OnBackStackChangedListener =
        FragmentManager.OnBackStackChangedListener {
            // Track the fragment currently shown in the container
            currentFragment = findFragmentManager()?.findFragmentById(R.id.fragment_common_container)
        }

    init {
        // RETAIN_DETACH keeps the view, and with it the fragment container, when another
        // controller covers this one, so the hosted fragments still have a container when it
        // returns.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Only the two fields needed to avoid re-adding the root are saved. currentFragment is looked
     * up again from the fragment manager after restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("common_controller_root_init", rootInit)
        // Reading an uninitialized lateinit property throws, so the name is written only once a
        // root exists.
        if (::firstFragment.isInitialized) {
            outState.putString("common_controller_first_fragment", firstFragment)
        }
    }

    /**
     * Returns the fully qualified class name, so every instance reports the same title.
     */
    override val title: String
        get() = CommonController::class.java.name

    override val viewModel: EmptyViewModel
        get() = emptyViewModel

    /**
     * binding has to be assigned before root is returned, because onViewCreated and onAttach read
     * it.
     */
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return ControllerCommonBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun initObservers() {
    }

    /**
     * Routed screens are opened by BaseActivity's handler, which hands them to this controller's
     * fragment hooks (addFragment / replaceFragment) or pushes their controller; a second
     * subscription here opened each of them twice.
     */
    override fun initViews() {
    }

    override fun onViewCreated(view: View) {
        // The slide is wired to its two views once per view creation; it is not attached again on
        // later attaches.
        slide.attach(this, binding.viewSlideContainer, binding.viewSlideContent)
    }

    /**
     * Returns null when the hosting activity is not a BaseActivity or has gone, and every caller
     * treats null as "do nothing".
     */
    fun findFragmentManager(): FragmentManager? {
        return (activity as? BaseActivity)?.supportFragmentManager
    }

    fun showSlideView(
        animate: Boolean,
        withShadow: Boolean,
        onItemClicked: (String, String) -> Unit
    ) {
        // The listener is replaced on each call, so only the most recent onItemClicked receives
        // selections.
        slide.setSlideItemClickListener(object : SlideItemClickListener {
            override fun onSlideItemSelected(symbol: String, baseCurrencyName: String) {
                // The slide hides itself before forwarding a selection, so the callback runs with
                // the panel already closed.
                slide.setVisible(false)
                onItemClicked.invoke(symbol, baseCurrencyName)
            }
        })
        // withShadow is passed as keepState.
        slide.setVisible(true, animate, keepState = withShadow)
    }

    /**
     * Decides in a fixed order: close the slide, defer to Conductor, leave maintenance mode
     * unhandled, let the web page go back, leave the controller at the root, or else pop one
     * fragment. Any exception in the fragment-manager steps is swallowed and reported as not
     * handled.
     */
    override fun handleBack(): Boolean {
        if (slide.closeIfOpen()) {
            return true
        }
        // runCatching is inline, so the returns inside it leave handleBack directly;
        // getOrDefault(false) applies only when something throws.
        return runCatching {
            val fm = findFragmentManager() ?: return super.handleBack()
            // With nothing on the fragment back stack, the back press belongs to the router.
            if (fm.backStackEntryCount <= 0) {
                return super.handleBack()
            }
            val fragment = currentFragment
            // Returning false passes the back press on, so this controller does not dismiss the
            // maintenance page itself.
            if (fragment is MaintenanceModeFragment) {
                return false
            }
            // The web page consumes back for its own history first. When it returns false, the
            // page is treated like any other fragment.
            if (fragment is WebViewFragment && fragment.handleBackPress()) {
                return true
            }
            // Matching by simple class name means a later fragment of the same class as the root
            // also counts as the root here.
            if (fragment != null && fragment.javaClass.simpleName == firstFragment) {
                // The root fragment is showing, so leave this controller instead
                runCatching {
                    // A failure while popping is ignored, and the press still counts as handled.
                    router.popCurrentController()
                }
                return true
            }
            // Pops asynchronously. currentFragment is updated later by backStackListener, not
            // here.
            fm.popBackStack()
            return true
        }.getOrDefault(false)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Adding the same listener instance again on a later attach is paired with its removal in
        // onDetach.
        findFragmentManager()?.addOnBackStackChangedListener(backStackListener)
        // The activity's fragment manager finds the container by its id in the window: while a
        // page slides in over another, only the page being attached keeps that id.
        binding.fragmentCommonContainer.id = R.id.fragment_common_container
        // The generator runs until the id lookup finds nothing or finds this controller's own
        // container. Each foreign view it finds loses the id, so the next lookup reaches the next
        // match; a foreign container ordered after this one in the view tree keeps its id.
        generateSequence {
            view.rootView.findViewById<View>(R.id.fragment_common_container).takeIf { it !== binding.fragmentCommonContainer }
        }.forEach { it.id = View.NO_ID }

        // Stays false when onContextAvailable has not run. In that case no root is built, but the
        // callbacks below are still installed.
        if (::fragmentType.isInitialized) {
            val fm = findFragmentManager()
            if (fm != null) {
                // Handle initialized Controller recreation
                if (rootInit) {
                    // After recreation the root already lives in the fragment manager, so it is
                    // only looked up again and never added a second time.
                    if (currentFragment == null) {
                        currentFragment = fm.findFragmentById(R.id.fragment_common_container)
                    }
                } else if (currentFragment == null) {
                    // Only init once
                    val fragment: Fragment = when (fragmentType) {
                        // Each FragmentType maps to one root fragment. Most branches build the
                        // fragment bare and rely on the arguments bundle assigned when the root is
                        // committed.
                        WALLET_CURRENCY_DETAIL_FRAGMENT -> WalletCurrencyDetailFragment()
                        ME_FRAGMENT -> MeFragment()
                        MY_INFO_FRAGMENT -> MyInfoFragment()
                        SETTINGS -> SettingsFragment()
                        SWITCH_ACCOUNT -> SwitchAccountFragment()
                        LANGUAGE_SELECTOR -> LanguageSelectorFragment()
                        ABOUT -> AboutFragment()

                        // Withdrawal Settings
                        WITHDRAWAL_SETTINGS -> WithdrawalSettingsFragment()
                        NEW_ADDRESS -> NewAddressFragment()

                        //Brilavo
                        BRILAVO_HOME -> BrilavoHomeFragment()
                        BRILAVO_ASSETS -> BrilavoAssetsFragment()

                        TICKER_REMINDER -> ReminderRuleListContainerFragment()
                        SYMBOL_REMINDER_INFO -> SymbolReminderInfoFragment()
                        FUTURE_REMINDER_TICKER -> FutureTickerReminderFragment()
                        SPOT_REMINDER_TICKER -> SpotTickerReminderFragment()
                        SEARCH -> GlobalSearchFragment()
                        SPOT_PREFERENCE -> SpotPreferenceSettingFragment()
                        TRANSFER -> TransferFragment()
                        CONTENT_DETAIL -> ContentDetailFragment()
                        COIN_STATUS -> CoinStateFragment()
                        MESSAGE_CENTER -> MessageCenterFragment()
                        // getInt returns 0 for a missing key, and the elvis covers only a null
                        // arguments bundle, so both positions default to 0.
                        REAL_TIME_RANK -> {
                            RealTimeRankFragment.create(
                                arguments?.getInt("tab_pos") ?: 0,
                                arguments?.getInt("sub_type") ?: 0
                            )
                        }

                        HOT_PLATE -> HotPlateFragment()
                        MARKET_CHANGE -> MarketChangeFragment()
                        PLATE_INFO -> {
                            // Missing plate values become empty strings rather than null.
                            val plateId: String = arguments?.getString("plate_id") ?: ""
                            val plateName: String = arguments?.getString("plate_name") ?: ""
                            PlateInfoFragment.create(plateId, plateName)
                        }

                        LIVE_VERIFY -> KycVerifyFragment()
                        TOKEN_UNLOCK -> TokenUnlockFragment()
                        TOKEN_UNLOCK_DETAIL -> TokenUnlockDetailFragment()
                        DEPOSIT_COIN_LIST -> DepositCoinListFragment()
                        SPOT_EARN_PRODUCT -> SpotEarnProductFragment()
                        SPOT_EARN_SUBSCRIBE -> SpotEarnSubscribeFragment()
                        DEPOSIT_CURRENCY -> {
                            // The same bundle is also attached to the created fragment when the
                            // root is committed, so the keys reach it twice.
                            val currencyCode = arguments?.getString("currency_code") ?: ""
                            val fromCurrencyList = arguments?.getBoolean("fromCurrencyList") ?: false
                            DepositCurrencyFragment.create(currencyCode, fromCurrencyList)
                        }

                        SPOT_EARN_REDEMPTION -> SpotEarnRedemptionFragment()
                        OTC_HOME -> {
                            val tab = arguments?.getString("tab") ?: ""
                            OtcHomeContainerFragment.create(tab)
                        }

                        KYC_STATUS -> KycStatusFragment()
                        WITHDRAWAL_CURRENCY_SELECTION -> WithdrawCurrencySelectionFragment()
                        WITHDRAWAL -> {
                            // Unlike the routed Withdraw screen, a missing currency here becomes
                            // an empty string and not "USDT".
                            val currencyCode = arguments?.getString("CURRENCY_NAME") ?: ""
                            SelectWithDrawlTypeFragment.create(currencyCode)
                        }
                        STRATEGY_GRID -> StrategyTradeFragment()
                        // Built with the id from the wrapped arguments, or with an empty string
                        // when none is given.
                        STRATEGY_GRID_DETAIL -> WeldaNiaDetailFragment.create(arguments?.getString("id") ?: "")
                        COPY_TRADING -> FuturesCTFollowerCenterFragment()

                        COPY_TRADING_TRADER_CENTER -> TraderCenterFragment.newFragment(
                            traderUserId = arguments?.getString("traderUserId"),
                            isTrader = arguments?.getBoolean("isTrader", true) ?: true,
                            tabDataType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // On API 33 and later the typed getParcelable overload is used;
                                // older versions use the untyped call.
                                arguments?.getParcelable("tabDataType", TabDataType::class.java)
                            } else {
                                arguments?.getParcelable<TabDataType>("tabDataType")
                            }
                        )

                        COPY_TRADING_FOLLOWER_DETAIL -> FuturesCTFollowerDetailFragment.newFragment(
                            arguments?.getInt(
                                "tab",
                                0
                            ) ?: 0
                        )
                        // Without a symbol the calculator opens on "BTC_USDT_PERP".
                        FUTURE_CALCULATOR -> FutureCalculatorFragment.newFragment(
                            arguments?.getString(
                                "symbol"
                            ) ?: "BTC_USDT_PERP"
                        )
                        // The activity type is cast without a null check, so the bundle has to
                        // carry an ActivityType under "activity_type". side, start_time and
                        // end_time use safe casts and become null when missing or of another type.
                        ACTIVITY -> CMActivityFragment.getFragment(
                            activityType = (arguments?.getSerializable("activity_type") as ActivityType),
                            dataType = (arguments?.getSerializable("init_data_type") as DataType?),
                            symbolName = arguments?.getString("symbol_name"),
                            side = arguments?.getSerializable("side") as? Int,
                            startTime = arguments?.getSerializable("start_time") as? Long,
                            endTime = arguments?.getSerializable("end_time") as? Long
                        )
                        SHARE_POSITION -> SharePositionFragment()
                        CONVERT_TRX -> ConvertTrxFragment()
                        AUTO_SUBSCRIBE_TIP -> EarnAutoSubscribeTipFragment()
                        MAINTENANCE_MODE_FRAGMENT -> MaintenanceModeFragment()
                        // getString with a default returns "" for a missing key, so "false" is
                        // used only when the whole bundle is null. For example, a bundle without
                        // showNotice passes "".
                        FUTURES_ZERO_BUY -> FuturesSelleZaFragment.createFragment(
                            arguments?.getString("activityId", "") ?: "",
                            arguments?.getString("showNotice", "") ?: "false"
                        )

                        // The page is driven entirely by the bundle, such as the one getWebView
                        // builds.
                        WEB -> WebViewFragment()
                        KYC_RESULT -> KycResultFragment()
                        KYC_RESULT_EXPIRED -> KycResultExpiredFragment()
                        CUSTOMER_SERVICE -> CustomerServiceFragment()
                        // A missing ticket id becomes an empty string, while the welcome message
                        // may stay null.
                        CHAT -> ChatFragment.create(
                            arguments?.getString("arg_ticket_id").orEmpty(),
                            arguments?.getString("arg_welcome_msg")
                        )
                        HTX_AUTH_BIND -> HTXAuthBindFragment.create(
                            state = arguments?.getString("arg_state") ?: "",
                            token = arguments?.getString("arg_token") ?: "",
                            redirectUri = arguments?.getString("arg_redirect_uri").orEmpty(),
                            htxAccount = arguments?.getString("arg_htx_account"),
                        )
                    }
                    // The tag is recorded before the commit so that handleBack and onDestroy can
                    // locate the root.
                    firstFragment = fragment.javaClass.simpleName
                    fm.beginTransaction().run {
                        // This replaces any bundle a create or newFragment factory set on the
                        // fragment; when arguments is null, the fragment ends up with no
                        // arguments.
                        fragment.arguments = arguments
                        add(R.id.fragment_common_container, fragment)
                        // Giving the root a back-stack entry makes backStackEntryCount positive,
                        // which routes the first back press to the root check in handleBack
                        // instead of to super.
                        addToBackStack(firstFragment)
                        commit()
                    }
                    // Set only after the commit is scheduled, so a failed creation leaves the
                    // controller free to try again on the next attach.
                    rootInit = true
                }
            }
        }

        // Navigation callbacks used by the fragments hosted in this controller
        naviToController = { transaction ->
            router.pushController(transaction)
        }
        // Pops this particular controller, even when it is not the top of the router.
        finish = {
            router.popController(this@CommonController)
        }
        // Ownership marker checked by onDetach before the shared callbacks are cleared.
        instance = this
        // Adds the fragment on top of the current one and pushes a back-stack entry tagged with
        // its simple class name, so back removes it.
        openFragment = { fragment ->
            findFragmentManager()?.beginTransaction()?.run {
                add(R.id.fragment_common_container, fragment)
                addToBackStack(fragment.javaClass.simpleName)
                commit()
            }
        }
        // Replaces whatever is in the container. The back-stack entry lets back restore the
        // replaced fragments.
        replaceFragment = { fragment ->
            findFragmentManager()?.beginTransaction()?.run {
                replace(R.id.fragment_common_container, fragment)
                addToBackStack(fragment.javaClass.simpleName)
                commit()
            }
        }
        // No back-stack entry is made, so a fragment added this way is not removed by a back
        // press; it goes only when an earlier entry is popped past it or the container is cleared.
        addFragment = { fragment ->
            findFragmentManager()?.beginTransaction()?.run {
                add(R.id.fragment_common_container, fragment)
                commit()
            }
        }
        // Forwards to popBackStackImmediate, which returns whether anything was popped; flags
        // follow FragmentManager, such as POP_BACK_STACK_INCLUSIVE.
        popToTagFragment = { tag, flags ->
            findFragmentManager()?.popBackStackImmediate(tag, flags) ?: false
        }
        // The four animation resources apply to this transaction's enter and exit and to its later
        // pop.
        openFragmentWithSpecialAnim = { fragment, enter, exit, popEnter, popExit ->
            findFragmentManager()?.beginTransaction()?.run {
                setCustomAnimations(enter, exit, popEnter, popExit)
                add(R.id.fragment_common_container, fragment)
                addToBackStack(fragment.javaClass.simpleName)
                commit()
            }
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Runs before onAttach, which checks fragmentType's initialization to know whether these
        // values were read.
        fragmentType = args.getSerializable(FRAGMENT_TYPE) as FragmentType
        // Read as a plain Parcelable and safely cast, so a value of another type becomes null
        // rather than throwing.
        arguments = args.getParcelable<Parcelable>(FRAGMENT_ARGUMENTS) as? Bundle
        args.getBoolean(FRAGMENT_attachToBackStack)
    }

    override fun onDestroy() {
        // Pops inclusively to the root tag, removing the root and every fragment pushed above it.
        // runCatching also absorbs the throw from an uninitialized firstFragment and any
        // fragment-manager state error.
        findFragmentManager()?.also {
            runCatching {
                it.popBackStackImmediate(
                    firstFragment,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
        // clear disposes the current subscriptions but keeps the container usable.
        disposables2.clear()
        super.onDestroy()
    }

    /**
     * Nulling the shared callbacks, while this controller still owns them, stops fragments from
     * reaching this router or this controller after detach.
     */
    override fun onDetach(view: View) {
        // Another CommonController may have attached since, and its callbacks must remain in
        // place, so they are cleared only while this instance is the owner.
        if (instance === this) {
            finish = null
            naviToController = null
            openFragmentWithSpecialAnim = null
            instance = null
            openFragment = null
            replaceFragment = null
            addFragment = null
            popToTagFragment = null
        }
        // Runs on every detach, whether or not this instance owned the callbacks, matching the add
        // in onAttach.
        findFragmentManager()?.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Restoring rootInit as true makes onAttach look up the existing root instead of adding
        // another; firstFragment is restored only if it had been saved.
        rootInit = savedInstanceState.getBoolean("common_controller_root_init", false)
        savedInstanceState.getString("common_controller_first_fragment")?.also {
            firstFragment = it
        }
    }
}
