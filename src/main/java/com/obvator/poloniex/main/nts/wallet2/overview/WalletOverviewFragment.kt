/*
 * Builds the wallet overview screen: a portfolio header, deposit, withdraw, transfer, earn and
 * futures shortcuts, a rotating CMS banner pager and a fiat currency picker. setUpViews wires the
 * views and click handlers, which route through navigationManager and usually log a click through
 * UserBehaviorsManager. loadLazily then subscribes each view to one slice of viewModel.state,
 * mapped and filtered with distinctUntilChanged, so a view updates only when its slice changes.
 * One-shot flags (dialog, pop window, bottom sheet) are reset through the view model right after
 * they are acted on, so the next request is again a change. Banner auto-scroll runs on one
 * main-thread Handler, started and stopped from lifecycle callbacks, the indicator's scroll state
 * and banner updates.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieDrawable
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletOverviewBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.main.webview.WebViewFragment
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * Builds on BaseLazyLoadFragment with the generated binding inflater; view wiring lives in
 * setUpViews and state subscriptions in loadLazily, and onResume refreshes data only once the base
 * reports loaded.
 */
class WalletOverviewFragment :
    BaseLazyLoadFragment<FragmentWalletOverviewBinding, WalletOverviewNewViewModel>(
        FragmentWalletOverviewBinding::inflate
    ) {

    companion object {
        const val defaultIndex = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var customerManager: CustomerManager

    /**
     * Holds the last value picked in the currency sheet and stays null until the first pick.
     */
    var selectedCurrency: String? = null
    /**
     * Mirror of state.assetList, cleared and refilled on each distinct list; the estimate panel
     * observer writes its status into the SpotPriceAsset and FuturesAsset entries it holds at that
     * moment.
     */
    val items = arrayListOf<Any>()
    var currentCurrency = ""
    var pendingCurrency = ""
    var isFirstLoad = true

    /**
     * Dismissed if showing and released in onDestroyView.
     */
    var currencyPopWindow: CurrencyPopWindow? = null
    /**
     * Replaced by a new instance on each showBuyCoinDialog call; the dialog observer shows it for
     * empty or buy-coin messages, and onDestroyView dismisses and releases it.
     */
    var buyCoinDialog: BuyCoinDialog? = null

    /**
     * Built in setUpViews; shown on shouldShowBottomSheet or showPopWindow requests, with its
     * selected position following selectedCurrencyType.
     */
    var currencyBottomSheet: ListViewBottomSheet? = null

    /**
     * Registered as a field initializer, since activity result launchers must be registered before
     * the fragment is created; the result is ignored. It serves both webViewEvent and
     * openBannerUrl.
     */
    val webViewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Launched with each securityVerifyEvent value; its callback does nothing, and loadLazily
     * separately marks verification complete on each securityVerifyResult emission.
     */
    val securityVerifyLauncher =
        SecurityVerifyActivity.getLauncher(this) { _, _ ->
        }

    /**
     * Lazy so the adapter is built on first use; building it at construction would read
     * sharedPreferences before field injection sets it. The click handler runs in banner mode.
     */
    val bannerAdapter: CmsActivityBannerAdapter by lazy {
        CmsActivityBannerAdapter(sharedPreferences, WalletOverviewClickHandler(this, WalletOverviewClickHandler.MODE_BANNER))
    }

    /**
     * Bound to the main looper so the auto-scroll runnable moves the pager on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Moves the banner pager to the next page every 6 seconds while it has more than one page.
    val autoScrollRunnable = object : Runnable {
        // Worked case: with 3 banners on page 2, next is (2 + 1) % 3 = 0, so the pager wraps back
        // to the first page with animation.
        override fun run() {
            val adapter = bannerAdapter
            val count = adapter.itemCount
            if (count > 1) {
                val next = (binding.vpBanner.currentItem + 1) % count
                binding.vpBanner.setCurrentItem(next, true)
            }
            // Reposts itself even with one or no banner, so the chain only ends through
            // stopAutoScroll.
            handler.postDelayed(this, 6000L)
        }
    }

    /**
     * Runs the one-time view setup: fonts, loading animation, banner pager, portfolio listener,
     * button routes and the currency sheet.
     */
    override fun setUpViews() {
        // Resources.getFont(int) needs API 26, so older devices keep the typeface from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.tvTitle.typeface = resources.getFont(R.font.design_sourcesans3_semibold)
        }
        // Loops without end; whether it plays is decided by the showLoading observer in
        // loadLazily, and the asset follows the stored dark-theme setting.
        binding.lottieLoading.repeatCount = LottieDrawable.INFINITE
        binding.lottieLoading.setAnimation(
            if (sharedPreferences.isDarkThemeEnabled()) {
                "wallet_tab_loading_dark.json"
            } else {
                "wallet_tab_loading_light.json"
            }
        )
        binding.vpBanner.adapter = bannerAdapter
        // The indicator is bound after the adapter is set, so it sees the pager's pages.
        binding.indicator.bindWithViewPager(binding.vpBanner)
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {}
        })
        // Stays hidden until the banners observer receives a non-null banner list.
        binding.clBanner.visibility = View.GONE
        binding.bannerContainer.setOnClickListener {
            // Uses the page currently shown; nothing opens when no banner stands at that page.
            bannerAdapter.currentList.getOrNull(binding.vpBanner.currentItem)?.link?.let {
                navigationManager.handleInternalUri(Uri.parse(it)).subscribe()
            }
        }
        // Opening and closing the panel both ask the view model to toggle; the resulting status
        // comes back through the estimatePanel observer into onSwitchStatus.
        binding.portfolioView.setListener(object : PortfolioViewListener {
            override fun onOpened() {
                viewModel.toggleEstimatePanelStatus()
            }

            override fun onClosed() {
                viewModel.toggleEstimatePanelStatus()
            }

            // Opens the same deposit currency list as btnDeposit.
            override fun onRecharge() {
                navigationManager.emitRouterScreen(RouterScreen.DepositCurrencyList())
                UserBehaviorsManager.recordEvent(
                    UserBehaviorsManager.BehaviorId.Click,
                    UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                    path = UserBehaviorsManager.BehaviorPath.CURRENCY_BUY
                )
            }

            override fun onBuyCrypto() {
                // Buying needs KYC level 3; until then the buy-coin dialog is shown and
                // nothing is launched.
                if (customerManager.customer?.kycLevel != "3") {
                    showBuyCoinDialog()
                    return
                }
                navigationManager.emitRouterScreen(RouterScreen.BuyCrypo("/cards/buy"))
                UserBehaviorsManager.recordEvent(
                    UserBehaviorsManager.BehaviorId.Click,
                    UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                    path = UserBehaviorsManager.BehaviorPath.CURRENCY_BUY
                )
            }

            override fun onCurrencyChange(currency: String?) {
                // A null currency from the view is ignored, and the stored local currency stays as
                // it was.
                if (currency != null) {
                    viewModel.updateLocalCurrency(currency)
                }
            }

        })

        // Each shortcut below first emits a navigation target, then logs a click at
        // ASSETS_PAGE_WALLET_DETAIL with its own path.
        binding.btnDeposit.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.DepositCurrencyList())
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.CURRENCY_DEPOSIT
            )
        }

        binding.btnWithdraw.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.Withdraw())
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.CURRENCY_WITHDRAW
            )
        }

        binding.btnTransfer.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.Transfer(null, null))
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.CURRENCY_TRANSFER
            )
        }
        // Switches the wallet tab instead of pushing a router screen.
        binding.btnEarn.setOnClickListener {
            navigationManager.emitWalletTabScreen(WalletTabScreen.Earn)
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.CURRENCY_EARN,
            )
        }
        // Opens state.htxAuthUrl in the web view through openBannerUrl and logs no event.
        binding.btnHtxAuth.setOnClickListener { openBannerUrl() }

        // Perpetual, alpha, macro and institution all switch to the Futures tab; they differ only
        // in the logged path.
        binding.btnPerpetual.setOnClickListener {
            navigationManager.emitWalletTabScreen(WalletTabScreen.Futures)
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.CURRENCY_PERPETUAL
            )
        }
        binding.btnAlpha.setOnClickListener {
            navigationManager.emitWalletTabScreen(WalletTabScreen.Futures)
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.CURRENCY_ALPHA
            )
        }

        binding.btnMacro.setOnClickListener {
            navigationManager.emitWalletTabScreen(WalletTabScreen.Futures)
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.CURRENCY_MACRO
            )
        }

        binding.btnInstitution.setOnClickListener {
            navigationManager.emitWalletTabScreen(WalletTabScreen.Futures)
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.CURRENCY_INSTITUTION
            )
        }

        // Hot earn, staking and loan all open SpotEarn and differ only in the logged path.
        binding.btnEarnHot.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.SpotEarn())
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.EARN_HOT_ENTRANCE
            )
        }

        binding.btnStaking.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.SpotEarn())
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.EARN_FELXIBLE_ENTRANCE
            )
        }

        binding.btnLoan.setOnClickListener {
            navigationManager.emitRouterScreen(RouterScreen.SpotEarn())
            UserBehaviorsManager.recordEvent(
                UserBehaviorsManager.BehaviorId.Click,
                UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_DETAIL,
                path = UserBehaviorsManager.BehaviorPath.EARN_LOAN_ENTRANCE
            )
        }

        val sheet = ListViewBottomSheet(requireContext())
        // Seven currency codes in fixed order; a click position indexes this list, not
        // CurrencySelectionType.entries.
        sheet.list = (
            listOf(
                CurrencySelectionType.CNY.value,
                CurrencySelectionType.EUR.value,
                CurrencySelectionType.GBP.value,
                CurrencySelectionType.JPY.value,
                CurrencySelectionType.KRW.value,
                CurrencySelectionType.USD.value,
                CurrencySelectionType.INR.value,
            )
        )
        // Reads the value at the clicked position, stores it, passes it to assetsManager and
        // closes the sheet. If no enum entry carries that value, find returns null and no event is
        // logged.
        sheet.setOnItemClickListener { _, _, position, _ ->
            val item = sheet.list[position]
            selectedCurrency = item
            val currencyIndex = CurrencySelectionType.entries.indexOfFirst { it.value == item }
            val currencyType = CurrencySelectionType.entries.find { it.value == item }
            viewModel.assetsManager.setSelectedCurrency(item)
            sheet.dismiss()

            currencyType?.recordEvent(
                behaviorLocation = UserBehaviorsManager.BehaviorLocation.ASSETS_PAGE_WALLET_OVERVIEW
            )
        }
        sheet.setNegButtonText(null)
        // Kept on the fragment so the loadLazily observers and showCurrencyPopView can show it and
        // set its selection.
        this.currencyBottomSheet = sheet

    }

    /**
     * Each observer maps one slice of state and collects while the view is at least STARTED, in
     * the view's lifecycle scope, so it stops when the view is destroyed. The plain
     * lifecycleScope.launch collectors follow the fragment's lifecycle instead.
     */
    override fun loadLazily() {
        // Puts an up arrow at the end of the currency label while the picker is visible, and a
        // down arrow otherwise.
        viewModel.state.map { it.currency.visible }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { visible ->
                binding.tvCurrency.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    if (visible) {
                        R.drawable.ic_wallet_arrow_up_icon
                    } else {
                        R.drawable.ic_wallet_arrow_down
                    }, 0
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.currency.value }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.tvCurrency.setText(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.estimatePanel.status }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // OPEN opens the portfolio panel; any other status closes it.
                binding.portfolioView.onSwitchStatus(it == EstimatePanelStatus.OPEN)
                // Only entries present in items are updated; a later assetList emission replaces
                // them with whatever status they arrive with.
                items.forEach { items ->
                    when (items) {
                        is SpotPriceAsset -> {
                            items.status = it
                        }

                        is FuturesAsset -> {
                            items.status = it
                        }
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        lifecycleScope.launch {
            // Each emission marks verification complete, whatever value it carries.
            viewModel.securityVerifyResult.collect {
                viewModel.setSecurityVerifyCompleted()
            }
        }

        lifecycleScope.launch {
            // Idle restarts the timer from a full 6 seconds, and dragging or settling cancels it,
            // so the timer never moves a page the user is touching.
            binding.indicator.onPageScrollStateChanged.collect { scrollState ->
                if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    startAutoScroll()
                } else {
                    stopAutoScroll()
                }
            }
        }

        lifecycleScope.launch {
            // bottomScreens is a reactive Publisher, converted with asFlow before it is handed to
            // initObserverDefault.
            initObserverDefault(navigationManager.bottomScreens.asFlow())
        }

        lifecycleScope.launch {
            viewModel.securityVerifyEvent.collect {
                securityVerifyLauncher.launch(it)
            }
        }

        lifecycleScope.launch {
            viewModel.webViewEvent.collect {
                webViewLauncher.launch(it)
            }
        }

        viewModel.state.map { it.loadAssetsState.showLoading }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { showLoading ->
                (binding.lottieLoading.drawable as? LottieDrawable)?.run {
                    if (showLoading) {
                        playAnimation()
                    } else {
                        if (binding.lottieLoading.isAnimating)
                            pauseAnimation()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The same showLoading slice also drives visibility, so the animation is hidden whenever
        // it is paused.
        viewModel.state.map { it.loadAssetsState.showLoading }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.lottieLoading.isVisible = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.value }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { binding.portfolioView.showPlaceholder(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.showDialogWindow }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { showDialogWindow ->
                if (showDialogWindow) {
                    // Only the flag is mapped, so the messages are read from the current state
                    // value at this moment.
                    val state = viewModel.state.value
                    // Example: an empty dialogMessage, or one equal to dialogBuyCoinMessage, falls
                    // to the else branch and shows buyCoinDialog; a null buyCoinDialog shows
                    // nothing.
                    if (!state.dialogMessage.isNullOrEmpty() && state.dialogMessage != state.dialogBuyCoinMessage
                    ) {
                        buyCoinDialog?.dismiss()
                        PoloCommonDialog(
                            requireContext(),
                            title = "",
                            content = state.dialogMessage,
                            positionButtonName = getString(com.velrivex.design.R.string.ok),
                            showCancelButton = false
                        ).show()
                    } else {
                        buyCoinDialog?.show()
                    }
                    // Resetting to false lets a later true pass distinctUntilChanged and show a
                    // dialog again.
                    viewModel.updateShowDialogWindow(false)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.showPopWindow }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { showPopWindow ->
                if (showPopWindow) {
                    val state = viewModel.state.value
                    // The anchor view and price record are passed on but not used; the call opens
                    // the currency sheet.
                    showCurrencyPopView(
                        state.popWindowAnchorView,
                        state.selectedCurrencyType,
                        state.assetPriceRecord
                    )
                    viewModel.updateShowPopWindow(false)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.selectedCurrencyType }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // The selected index goes to the currency sheet.
                currencyBottomSheet?.selectedPos = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.shouldShowBottomSheet }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { shouldShowBottomSheet ->
                if (shouldShowBottomSheet) {
                    currencyBottomSheet?.show()
                    // Reset so a later request is again a distinct change and reopens the sheet.
                    viewModel.updateShowBottomSheet(false)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Two collectors read assetList: this one feeds the portfolio view, and the next copies it
        // into items.
        viewModel.state.map { it.assetList }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { items ->
                binding.portfolioView.items = items
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.assetList }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { assets ->
                items.clear()
                items.addAll(assets)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The whole state is compared, so the header refreshes on any field change. It shows
        // totals unless the estimate panel is shown and an available asset exists.
        viewModel.state.map { it }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                if (!it.estimatePanel.show || it.availableAsset == null) {
                    binding.portfolioView.updateWalletHeader(
                        it.totalBalance, it.valuation, it.contractValuation, it.pnl, it.report
                    )
                } else {
                    binding.portfolioView.updateHeader(it.availableAsset)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.resetOTPEvent }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                if (it == true) {
                    navigationManager.emitRouterScreen(RouterScreen.OpenIntent("security"))
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.onNTSAvailableEvent }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                if (it == true) {
                    navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.onAddOTPEvent }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                if (it == true) {
                    navigationManager.emitRouterScreen(RouterScreen.OpenIntent("security"))
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state.map { it.banners }.distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { data ->
                binding.clBanner.visibility =
                    if (data?.banner != null) View.VISIBLE else View.GONE
                // The CMS sections become visible on the first banner emission, whatever it holds.
                binding.clCms.visibility = View.VISIBLE
                binding.clCmsLable.visibility = View.VISIBLE
                bannerAdapter.submitList(data?.banner ?: emptyList())
                // After the new list, the indicator is reset to 0 and rebound, and the pager jumps
                // to page 0 without animation, so a shorter list never leaves the pager past its
                // end.
                binding.indicator.adjustIndex(0)
                binding.indicator.bindWithViewPager(binding.vpBanner)
                binding.vpBanner.setCurrentItem(0, false)
                binding.vpBanner.adapter?.notifyDataSetChanged()
                // startAutoScroll removes any pending post first and posts only with more than one
                // banner.
                startAutoScroll()
                // Posted so the relayout runs after the current frame's updates.
                binding.indicator.post {
                    binding.indicator.requestLayout()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun showCurrencyPopView(
        v: View?,
        index: Int,
        assetPriceRecord: AssetPriceRecord?,
    ) {
        // The fiat currency is picked in the page's currency sheet, opened at the selected index.
        currencyBottomSheet?.selectedPos = index
        currencyBottomSheet?.show()
    }


    /**
     * Does nothing when the fragment has no context. A fresh dialog is built each call, so it is
     * never already showing and the contact-us center is made visible each time.
     */
    private fun showBuyCoinDialog() {
        context?.apply {
            buyCoinDialog = BuyCoinDialog(this, navigationManager, customerManager)
            buyCoinDialog?.let {
                if (!it.isShowing) {
                    it.show()
                    viewModel.contactUsCenterVisible()
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty URL. Otherwise the URL's host is added to the shared
     * WebViewFragment.allowedHosts before the web view activity starts; a URL with no host adds
     * nothing but still launches.
     */
    fun openBannerUrl() {
        val url = viewModel.state.value.htxAuthUrl
        if (!url.isNullOrEmpty()) {
            Uri.parse(url).host?.apply {
                WebViewFragment.allowedHosts.add(this)
            }
            val intent = WebViewActivity.newIntent(
                requireActivity(),
                Uri.parse(url),
            )
            webViewLauncher.launch(intent)
        }
    }


    override fun onDestroyView() {
        // The timer is stopped before the view goes away, so the runnable never reaches the pager
        // through a destroyed binding.
        stopAutoScroll()
        currencyPopWindow?.let {
            if (it.popupWindow.isShowing) it.popupWindow.dismiss()
        }
        currencyPopWindow = null
        buyCoinDialog?.dismiss()
        buyCoinDialog = null
        // super runs last, after the pop window and dialog are dismissed and released.
        super.onDestroyView()
    }

    override fun onResume() {
        // Refreshes amounts and the profile only after the lazy load has run, so the first resume
        // before loading triggers no extra requests.
        if (loaded) {
            viewModel.loadAmounts()
            viewModel.loadUserProfile()
        }
        super.onResume()
        // Restarts rotation that onPause stopped, with more than one banner.
        if (bannerAdapter.itemCount > 1) {
            startAutoScroll()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops rotation while the page is paused; onResume restarts it.
        stopAutoScroll()
    }

    fun startAutoScroll() {
        // Clearing first keeps at most one pending post; without it, repeated calls would stack
        // chains and speed up the rotation.
        stopAutoScroll()
        if (bannerAdapter.itemCount > 1) {
            handler.postDelayed(autoScrollRunnable, 6000)
        }
    }

    fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }


}

/**
 * Collects while the owner is at least lifecycleState, restarting each time it gets there again;
 * collectLatest drops a value still being handled when a newer one arrives, and each value sets
 * the recharge container's visibility.
 */
private fun WalletOverviewFragment.observeRechargeVisibility(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    block: Flow<Boolean>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(lifecycleState) {
            block.collectLatest { visible ->
                binding.rechargeContainer.isVisible = visible
            }
        }
    }
}

/**
 * A true value starts the banner timer; false leaves a running timer as it is.
 */
private fun WalletOverviewFragment.observeBannerAutoScroll(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    block: Flow<Boolean>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(lifecycleState) {
            block.collectLatest { start ->
                if (start) {
                    startAutoScroll()
                }
            }
        }
    }
}

/**
 * Passes each string from the flow to amountItem.setValues while the owner is at least
 * lifecycleState.
 */
private fun WalletOverviewFragment.observeAmountValues(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    block: Flow<String>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(lifecycleState) {
            block.collectLatest { value ->
                binding.amountItem.setValues(value)
            }
        }
    }
}
