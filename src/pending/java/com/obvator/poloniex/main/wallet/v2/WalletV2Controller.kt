/*
 * Drives the wallet screen: it draws balances, tab pages, sign-in and verification state, loading
 * and errors from the presenter's view-model stream, and sends user actions back as intents. Tab
 * taps, refresh requests and the show/hide-amount toggle go into three processors, and intents()
 * merges them for the presenter. onViewCreated sets the binding, click handlers, listeners and tab
 * subscriptions, and onViewBound subscribes to the other view-model slices on the main thread.
 * onAttach hands this view to the presenter, and onDestroyView removes the listeners again.
 */
package com.obvator.poloniex.main.wallet.v2

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerWalletV2Binding
import com.obvator.poloniex.formatting.formatMoney
import com.obvator.poloniex.main.activity.ActivityControllerFactory
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.deposit.DepositCoinListControllerFactory
import com.obvator.poloniex.main.nts.transfer.TransferBalanceScreen
import com.obvator.poloniex.main.withdrawal.WithdrawNavigator
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class WalletV2Controller : BaseController2<ControllerWalletV2Binding>(), MviView<WalletViewModel> {

    /**
     * Read in onViewCreated, onViewBound and onAttach, so it must be assigned before the view is
     * created or Kotlin throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: WalletPresenter

    override val layoutId = R.layout.fragment_wallet_v2
    override val screenName = "WalletV2 Controller"

    /**
     * A PublishProcessor keeps no value, so a tab selection emitted before the presenter
     * subscribes to intents() is dropped.
     */
    private val selectTabProcessor = PublishProcessor.create<WalletEvent.TabSelected>()
    private val refreshProcessor = PublishProcessor.create<WalletEvent.RefreshData>()
    /**
     * Lazy so that the same listener instance added in onViewCreated can be removed in
     * onDestroyView.
     */
    private val tabSelectListener: Lazy<TabLayout.OnTabSelectedListener> = lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { /* NO-OP */ }

            override fun onTabUnselected(tab: TabLayout.Tab?) { /* NO-OP */ }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or a negative position, such as TabLayout's -1 for a tab not in a
                // layout, sends no event.
                val position = tab?.position?.takeIf { it >= 0 } ?: return
                selectTabProcessor.onNext(WalletEvent.TabSelected(position))
            }
        }
    }
    /**
     * Swipe-to-refresh is enabled only while the app bar is fully expanded; an offset of -40
     * disables it, so a downward drag moves the app bar instead of refreshing.
     */
    private val appBarOffsetListener: Lazy<AppBarLayout.OnOffsetChangedListener> = lazy {
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.progress.isEnabled = verticalOffset == 0
        }
    }
    /**
     * A BehaviorProcessor replays the last show/hide choice to a late subscriber, unlike the tab
     * and refresh processors.
     */
    private val showAmountProcessor = BehaviorProcessor.create<WalletEvent.ChangeShowAmount>()

    /**
     * The Boolean comes from isUserUnverified. When it is true, the three action buttons are
     * disabled, the tabs and pager are hidden, and the verify card is shown for the customer. When
     * it is false, all of this is reversed.
     */
    private fun applyVerificationState(pair: Pair<Customer, Boolean>) {
        if (pair.second) {
            binding.deposit.isEnabled = false
            binding.withdraw.isEnabled = false
            binding.transfer.isEnabled = false
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            binding.verifyCardView.customer = pair.first
            binding.verifyCardView.visibility = View.VISIBLE
        } else {
            binding.deposit.isEnabled = true
            binding.withdraw.isEnabled = true
            binding.transfer.isEnabled = true
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            binding.verifyCardView.visibility = View.GONE
        }
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        (parentController as BottomNavigationController).presenter.viewModel
            .map { it.activeScreen }
            .filter { it is BottomNavigationScreen.Wallet }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshProcessor.onNext(WalletEvent.RefreshData) }
            .addTo(bindDisposables())

        // A fully signed-in user sees the refreshable content. Otherwise a child router in the
        // bottom-sheet container shows a WalletNavigationController.
        presenter.viewModel
            .map { it.session.isFullySignedIn }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isSignedIn ->
                if (isSignedIn) {
                    binding.bottomSheetContainer.visibility = View.GONE
                    binding.progress.visibility = View.VISIBLE
                } else {
                    binding.progress.visibility = View.GONE
                    binding.bottomSheetContainer.visibility = View.VISIBLE
                    val router = getChildRouter(binding.bottomSheetContainer)
                    // Sets the root only once, so a later signed-out emission does not stack a
                    // second navigation controller.
                    if (!router.hasRootController()) {
                        router.setRoot(
                            RouterTransaction.with(
                                WalletNavigationController(Event.Navigation.ActiveTab.Wallet)
                            )
                        )
                    }
                }
            }
            .addTo(bindDisposables())

        // Re-renders only when the pair of showAmount and fiat balance changes. A BTC-denominated
        // balance hides the fiat line entirely.
        presenter.viewModel
            .map { it.showAmount to it.fiatBalance }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (showAmount, amount) ->
                if (amount?.isBTC == true) {
                    binding.fiatBalance.visibility = View.GONE
                } else {
                    val text = H()?.let {
                        // maskAmount is the inverse of showAmount, so hiding amounts masks the
                        // formatted value instead of removing it.
                        MoneyFormatter.formatMoney(
                            it,
                            amount,
                            MoneyFormatter.CurrencyType.FIAT,
                            MoneyFormatter.MoneyFormat.SYMBOL,
                            true,
                            maskAmount = !showAmount
                        )
                    }
                    binding.fiatBalance.text = "≈$text"
                    binding.fiatBalance.visibility = View.VISIBLE
                }
            }
            .addTo(bindDisposables())

        presenter.viewModel
            .map { it.showAmount to it.cryptoBalance }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (showAmount, amount) ->
                val text = H()?.let {
                    MoneyFormatter.formatMoney(
                        it,
                        amount,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.RAW,
                        true,
                        maskAmount = !showAmount
                    )
                }
                // The crypto line is always shown, in RAW format, with the same masking as the
                // fiat line.
                binding.cryptoBalance.text = text
            }
            .addTo(bindDisposables())

        presenter.viewModel
            .map { it.showAmount }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showAmount ->
                if (!showAmount) {
                    // The tag mirrors the drawable so that toggleAmountVisibility can read which
                    // icon is current. With showAmount false it holds ic_show, and the next tap
                    // asks to show.
                    binding.hideAmount.tag = R.drawable.ic_show
                    binding.hideAmount.setBackgroundResource(R.drawable.ic_show)
                } else {
                    binding.hideAmount.tag = R.drawable.ic_hide
                    binding.hideAmount.setBackgroundResource(R.drawable.ic_hide)
                }
            }
            .addTo(bindDisposables())

        // Keyed on error alone, so changes to other fields do not redraw this block, and only a
        // changed error (by equals) does.
        presenter.viewModel
            .distinctUntilChanged { it -> it.error }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel ->
                if (viewModel.error == null) {
                    binding.error.visibility = View.GONE
                    binding.loading.visibility = View.VISIBLE
                    binding.errorLayout.root.visibility = View.GONE
                } else {
                    val errorState = requireNotNull(viewModel.error)
                    // error code 100 shows the retry layout instead of the message
                    if (errorState.code == 100) {
                        binding.errorLayout.root.visibility = View.VISIBLE
                        binding.error.visibility = View.GONE
                        binding.loading.visibility = View.GONE
                    } else {
                        // A null message falls back to the generic error string.
                        binding.error.text = errorState.message ?: view.context.getString(R.string.error_generic)
                        binding.error.visibility = View.VISIBLE
                        binding.loading.visibility = View.GONE
                        binding.errorLayout.root.visibility = View.GONE
                    }
                }
            }
            .addTo(bindDisposables())

        presenter.viewModel
            .map { it.refreshInProgress }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isRefreshing ->
                binding.progress.isRefreshing = isRefreshing
            }
            .addTo(bindDisposables())

        // subscribeOn(Schedulers.io()) affects only the subscription. Results still reach
        // applyVerificationState on the main thread through observeOn.
        presenter.viewModel
            .map { it.customer to it.isUserUnverified }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { applyVerificationState(it) }
            .addTo(bindDisposables())
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        setBinding(ControllerWalletV2Binding.bind(view))

        // The adapter must be set here, because bindTabs casts binding.viewPager.adapter to
        // WalletTabPagerAdapter.
        val adapter = WalletTabPagerAdapter(controller = this)
        binding.viewPager.adapter = adapter
        binding.deposit.setOnClickListener { openDeposit(it) }
        binding.withdraw.setOnClickListener { openWithdrawal(it) }
        binding.transfer.setOnClickListener { openTransfer(it) }
        binding.activity.setOnClickListener { openActivity(it) }
        binding.hideAmount.setOnClickListener { toggleAmountVisibility(it) }

        binding.appBar.addOnOffsetChangedListener(appBarOffsetListener.value)
        // Tab and selected-tab subscriptions go into viewDisposables, while the onViewBound ones
        // use bindDisposables.
        viewDisposables()
            .add(
                presenter
                    .viewModel
                    .map { it.tabs }
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { bindTabs(it) }
            )
        viewDisposables()
            .add(
                presenter
                    .viewModel
                    .map { it.selectedTab }
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { selectTab(it) }
            )
        binding.tabLayout.addOnTabSelectedListener(tabSelectListener.value)

        binding.progress.setOnRefreshListener { onSwipeRefresh() }
        binding.errorLayout.retryButton.setOnClickListener { emitRefresh(it) }

        // The verify card navigates with the parent's router, which may be null.
        binding.verifyCardView.setRouter(parentController?.router)
    }

    /**
     * Swipe refresh, the retry button and the bottom-navigation stream all emit the same
     * RefreshData event.
     */
    private fun onSwipeRefresh() {
        refreshProcessor.onNext(WalletEvent.RefreshData)
    }

    private fun emitRefresh(view: View) {
        refreshProcessor.onNext(WalletEvent.RefreshData)
    }

    /**
     * The four open* methods each push their screen on the parent's router with the same e_2 push
     * and pop handlers. Nothing happens if there is no parent or router.
     */
    private fun openWithdrawal(view: View) {
        parentController?.router?.pushController(
            RouterTransaction.with(WithdrawNavigator.create())
                .pushChangeHandler(e_2(false))
                .popChangeHandler(e_2())
        )
    }

    private fun openDeposit(view: View) {
        parentController?.router?.pushController(
            RouterTransaction.with(DepositCoinListControllerFactory.create())
                .pushChangeHandler(e_2(false))
                .popChangeHandler(e_2())
        )
    }

    private fun openTransfer(view: View) {
        parentController?.router?.pushController(
            RouterTransaction.with(TransferBalanceScreen.create())
                .pushChangeHandler(e_2(false))
                .popChangeHandler(e_2())
        )
    }

    private fun openActivity(view: View) {
        parentController?.router?.pushController(
            RouterTransaction.with(ActivityControllerFactory.create(ActivityTabView.ActivityTabType.Wallet))
                .pushChangeHandler(e_2(false))
                .popChangeHandler(e_2())
        )
    }

    /**
     * Only sends the intent and swaps the icon; the tag is updated later, when the view model
     * emits the new showAmount. Any tag other than ic_hide, including null before the first
     * emission, requests showing amounts.
     */
    private fun toggleAmountVisibility(view: View) {
        val imageView = view as ImageView
        if (imageView.tag == R.drawable.ic_hide) {
            showAmountProcessor.onNext(WalletEvent.ChangeShowAmount(false))
            imageView.setBackgroundResource(R.drawable.ic_show)
        } else {
            showAmountProcessor.onNext(WalletEvent.ChangeShowAmount(true))
            imageView.setBackgroundResource(R.drawable.ic_hide)
        }
    }

    /**
     * The adapter is updated first, then the tab strip is rebuilt with one tab per screen in the
     * same order, so tab index n matches page n.
     */
    private fun bindTabs(tabs: List<WalletTabScreen>) {
        (binding.viewPager.adapter as WalletTabPagerAdapter).setTabs(tabs)

        binding.tabLayout.removeAllTabs()
        for (tab in tabs) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(getTabTitle(binding.tabLayout.context, tab))
            )
        }
    }

    private fun selectTab(selectedTabIndex: Int) {
        // Takes the same index that tab taps emit in TabSelected.
        binding.viewPager.selectPage(selectedTabIndex)
    }

    /**
     * Any WalletTabScreen not listed is titled "--".
     */
    private fun getTabTitle(context: Context, tab: WalletTabScreen) = when (tab) {
        WalletTabScreen.Margin -> context.getString(R.string.margin)
        WalletTabScreen.Futures -> context.getString(R.string.futures_trading_label)
        WalletTabScreen.Overview -> context.getString(R.string.overview)
        WalletTabScreen.Spot -> context.getString(R.string.spot_trading_label)
        else -> "--"
    }

    override fun intents(): Flowable<MviIntent> {
        // map { it } upcasts the specific event types to MviIntent so the three streams can be
        // merged.
        return Flowable.mergeArray(
            showAmountProcessor.map { it },
            selectTabProcessor.map { it },
            refreshProcessor
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so the presenter is handed this view each time the controller
        // reattaches.
        presenter.attach(this)
    }

    override fun onDestroyView(view: View) {
        // The isInitialized check avoids creating a listener just to remove it, and getView()
        // guards against a missing binding.
        if (tabSelectListener.isInitialized() && getView() != null) {
            binding.tabLayout.removeOnTabSelectedListener(tabSelectListener.value)
        }
        if (appBarOffsetListener.isInitialized() && getView() != null) {
            binding.appBar.removeOnOffsetChangedListener(appBarOffsetListener.value)
        }
        super.onDestroyView(view)
    }
}
