/*
 * Shows the margin account screen: the total balance with profit and loss, lending fees, net value
 * and amount borrowed, plus a list of open margin positions that can each be closed. User actions
 * are pushed into PublishProcessors that intents() merges into one stream for the presenter. The
 * presenter's viewState() stream goes back through several separate subscriptions, each picking
 * out one field and binding it on the main thread. Closing a position goes from the bottom sheet
 * to a ClosePosition event, and the resulting errorMessage shows a snackbar whose dismissal sends
 * PositionClosedSuccessDismissed. i0 uses the adapter and the custom tabs helper that onBindView
 * creates, so onBindView must have run first.
 */
package com.obvator.poloniex.main.margin.detail

import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.resolveColorAttribute
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.widgets.MessageBar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Margin
import com.velrivex.poloniex.domain.model.MarginBalance
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.Url
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.isZero
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarginDetailBinding
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.activity.margin.CloseMarginPositionBottomSheet
import com.obvator.poloniex.main.trade.openpositions.MarginPositionsAdapter
import com.obvator.poloniex.main.trade.openpositions.OpenPositionEvents
import com.obvator.poloniex.main.transaction.TransactionDetail
import com.obvator.poloniex.main.transaction.TransactionDetailController
import com.obvator.poloniex.main.transaction.TransactionType
import com.obvator.poloniex.main.transferbalances2.TransferBalances2Controller
import com.obvator.poloniex.utils.CustomTabsHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

/**
 * Acts as the presenter's view and as the listener TransactionDetailController reports closed
 * positions to; every UI change is driven by MarginDetailViewModel emissions, not set directly by
 * click handlers.
 */
class MarginDetailController : BaseController<MarginDetailBinding>(), MviView<MarginDetailViewModel>,
    TransactionDetailController.TransactionDetailListener {

    lateinit var navigationManager: NavigationManager
    /**
     * Never assigned in this class, so it must be set before i0 runs, or reading the lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: MarginDetailPresenter

    lateinit var marginPositionsAdapter: MarginPositionsAdapter

    /**
     * PublishProcessor only delivers to current subscribers, so an event pushed while the
     * presenter is not subscribed to intents() is dropped, not queued.
     */
    private val closePositionProcessor = PublishProcessor.create<MarginDetailEvent.ClosePosition>()
    private val marginPositionClosedProcessor = PublishProcessor.create<MarginDetailEvent.MarginPositionClosed>()
    private val refreshMarginProcessor = PublishProcessor.create<MarginDetailEvent.RefreshMargin>()
    private val successDismissedProcessor = PublishProcessor.create<MarginDetailEvent.PositionClosedSuccessDismissed>()

    /**
     * Stays null until onBindView, and every use goes through ?. so calls made earlier do nothing.
     */
    private var closeMarginPositionBottomSheet: CloseMarginPositionBottomSheet? = null
    /**
     * Assigned only when activity is non-null; if it was not assigned, the later reads in
     * bindSupportUrl and s0 throw.
     */
    private lateinit var customTabsHelper: CustomTabsHelper

    /**
     * Kept in a field so that s0 can remove the same listener instance that i0 added.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updateToolbarElevation()
    }

    /**
     * The order of the processors does not matter: mergeArray interleaves their events as they
     * arrive.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray(
            dismissDialogProcessor,
            closePositionProcessor,
            marginPositionClosedProcessor,
            refreshMarginProcessor,
            successDismissedProcessor
        )
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        // Needs the activity because the helper is bound to it, not to the view context.
        activity?.let { customTabsHelper = CustomTabsHelper(it) }

        binding.marginToolbar.apply {
            setupToolbar(
                ToolbarMode.BACK,
                menuRes = 2131623941,
                onNavigationClick = { activity?.onBackPressed() }
            )
        }

        // A pull-to-refresh only emits RefreshMargin; the spinner is stopped when a state with
        // refreshing false arrives.
        binding.marginSwipeRefresh.setOnRefreshListener { requestRefresh() }
        binding.transferButton.setOnClickListener { openTransferBalances(it) }

        // A new adapter is built each time the view is bound, so the subscriptions in i0 read this
        // instance's click streams.
        marginPositionsAdapter = MarginPositionsAdapter()
        binding.marginPositionsRecycler.apply {
            adapter = marginPositionsAdapter
            layoutManager = LinearLayoutManager(view.context)
        }

        closeMarginPositionBottomSheet = CloseMarginPositionBottomSheet(view.context)
    }

    /**
     * Attaches the presenter, then splits viewState() into one subscription per concern so that
     * each widget is rebound only when its own field changes.
     */
    override fun i0(view: View) {
        super.i0(view)
        presenter.attachView(this)
        binding.marginScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        // Has no distinctUntilChanged, so every emitted state that still carries an error opens
        // the error dialog again.
        disposables.add(presenter.viewState()
            .filter(::hasError)
            .map(::extractError)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showError))

        disposables.add(presenter.viewState()
            .map(::extractRefreshing)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setRefreshing))

        disposables.add(presenter.viewState()
            .map(::extractLoadingFlag)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateLoadingState))

        // Captures the view so that bindMarginBalance can resolve colors and drawables from its
        // context.
        disposables.add(presenter.viewState()
            .filter(::hasMarginBalance)
            .map(::extractMarginBalance)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bindMarginBalance(view, it) })

        // distinctUntilChanged compares the list and symbol pair by equals, so the adapter is
        // reset only when the positions or the symbol really differ.
        disposables.add(presenter.viewState()
            .filter(::hasMarginList)
            .map(::extractMarginsAndSymbol)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showMarginPositions))

        // Feeds the state's loading value straight into the bottom sheet's setSubmitEnabled.
        disposables.add(presenter.viewState()
            .map(::extractLoading)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateBottomSheetLoading))

        // Deduplicates whole states before filtering, so one message gives one snackbar until some
        // other field of the state changes.
        disposables.add(presenter.viewState()
            .distinctUntilChanged()
            .filter(::hasErrorMessage)
            .map(::extractErrorMessage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showSnackbarMessage(view, it) })

        // The support URL is taken from remote config; a URL equal to the last one is skipped, so
        // the menu listener is not rebuilt.
        disposables.add(presenter.viewState()
            .filter(::hasRemoteConfig)
            .map(::extractSupportUrl)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindSupportUrl))

        // onBackpressureLatest keeps only the newest click if the main thread falls behind, so
        // fast double taps open at most a backlog of one.
        disposables.add(marginPositionsAdapter.transactionDetailClicks()
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::openTransactionDetail))

        disposables.add(marginPositionsAdapter.closePositionClicks()
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showClosePositionSheet(view, it) })

        // Each navigation event is paired with the latest session; withLatestFrom drops events
        // that arrive before the session stream has emitted at all.
        disposables.add(navigationManager.navigationEvents()
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .withLatestFrom(sessionManager.observeSession(), this::pairScreenWithSession)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::navigateToScreen))
    }

    /**
     * Undoes the work of i0 in the same order: detaches the presenter, removes the scroll listener
     * and unbinds the custom tabs helper.
     */
    override fun s0(view: View) {
        super.s0(view)
        presenter.detachView()
        binding.marginScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        customTabsHelper.unbind()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = MarginDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun screenName(): String = "Margin Detail Controller"

    /**
     * Hides the content and the transfer button together, so a user cannot start a transfer while
     * the first load is still running.
     */
    private fun updateLoadingState(loading: Boolean) {
        if (loading) {
            binding.marginScrollView.visibility = View.GONE
            binding.transferButton.visibility = View.GONE
        } else {
            binding.marginScrollView.visibility = View.VISIBLE
            binding.transferButton.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps only isFullySignedIn from the session, which is all navigateToScreen needs.
     */
    private fun pairScreenWithSession(screen: RouterScreen, session: Session): Pair<RouterScreen, Boolean> {
        return screen to session.isFullySignedIn
    }

    private fun hasError(state: MarginDetailViewModel) = state.error != null

    private fun navigateToScreen(pair: Pair<RouterScreen, Boolean>) {
        val (screen, session) = pair
        h.a.a.a_4.a("navigate to screen: $screen")
        // For example, a screen with requireLogin true and isFullySignedIn false returns here and
        // is never pushed; with requireLogin false it is pushed whatever the session.
        if (screen.requireLogin && session.not()) return
        // createTransaction may return null, in which case nothing is pushed.
        val transaction = BaseController.createTransaction(screen)

        transaction?.let { T()?.router?.U(it) }
    }

    /**
     * Only reached after the hasError filter, so the cast operates on a non-null error.
     */
    private fun extractError(state: MarginDetailViewModel) = state.error as MarginDetailViewModel.Error

    private fun showError(error: MarginDetailViewModel.Error) = showErrorDialog(message = error.message)

    private fun extractRefreshing(state: MarginDetailViewModel) = state.refreshing

    private fun setRefreshing(refreshing: Boolean) {
        binding.marginSwipeRefresh.isRefreshing = refreshing
    }

    private fun extractLoadingFlag(state: MarginDetailViewModel) = state.loadingFlag

    private fun updateBottomSheetLoading(loading: Boolean) = closeMarginPositionBottomSheet?.setSubmitEnabled(loading)

    private fun hasRemoteConfig(state: MarginDetailViewModel) = state.remoteConfig != null

    /**
     * The !! cannot fail here because hasRemoteConfig has already filtered out null remoteConfig.
     */
    private fun extractSupportUrl(state: MarginDetailViewModel) = state.remoteConfig!!.url

    private fun bindSupportUrl(url: Url) {
        val marginSupportUrl = Uri.parse(url.marginSupport)
        customTabsHelper.mayLaunchUrl(marginSupportUrl)
        // Replaces the toolbar's menu click listener on each new URL, so a click always opens the
        // most recent support link.
        binding.marginToolbar.setOnMenuItemClickListener { onSupportMenuItemClicked(marginSupportUrl, it) }
    }

    /**
     * Every menu item opens the support page; returning true marks the click as handled under the
     * Toolbar listener contract.
     */
    private fun onSupportMenuItemClicked(uri: Uri, item: MenuItem): Boolean {
        customTabsHelper.openUrl(uri)
        return true
    }

    // Marks the toolbar as selected while the content is scrolled away from the top
    private fun updateToolbarElevation() {
        // The scroll listener can fire when no view is attached; the guard skips the binding
        // access then.
        view?.let {
            binding.marginToolbar.isSelected = binding.marginScrollView.canScrollVertically(-1)
        }
    }

    private fun extractMarginBalance(state: MarginDetailViewModel) = state.marginBalance as MarginBalance

    /**
     * Branches on totalMarginValue: a positive total shows the full breakdown, while zero or
     * negative hides it and shows the no-balance message and background.
     */
    private fun bindMarginBalance(view: View, balance: MarginBalance) {
        binding.totalMarginValue.text = MoneyFormatter.formatMoney(
            context = view.context,
            money = balance.totalMarginValue,
            currencyType = MoneyFormatter.CurrencyType.CRYPTO
        )

        if (balance.totalMarginValue.isGreaterThanZero()) {
            // The level bar needs open positions to have levels to draw; with a balance but no
            // positions it stays hidden.
            if (balance.hasMarginPositions) {
                binding.marginLevelBar.setMarginLevels(
                    currentMargin = balance.currentMargin,
                    maintenanceMargin = balance.maintenanceMargin,
                    marginCall = balance.marginCall,
                    liquidation = balance.liquidation
                )
                binding.marginLevelBar.visibility = View.VISIBLE
            } else {
                binding.marginLevelBar.visibility = View.GONE
            }

            binding.plValue.text = MoneyFormatter.formatMoney(
                context = view.context,
                money = balance.pl,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                abbreviate = false
            )

            // For example, a pl of 0.5 becomes "+" plus the formatted value in green, a pl of 0
            // keeps the primary text color, and a negative pl gets no prefix and turns red.
            if (balance.pl.isGreaterThanZero()) {
                binding.plValue.text = SpannableStringBuilder()
                    .append("+")
                    .append(binding.plValue.text)
                view.context.resolveColorAttribute(R.attr.colorGreenDark)?.let { binding.plValue.setTextColor(it) }
            } else if (balance.pl.amount.isZero()) {
                view.context.resolveColorAttribute(android.R.attr.textColorPrimary)?.let { binding.plValue.setTextColor(it) }
            } else {
                view.context.resolveColorAttribute(R.attr.colorRedDark)
                    ?.let { binding.plValue.setTextColor(it) }
            }

            binding.lendingFeesValue.text = MoneyFormatter.formatMoney(
                context = view.context,
                money = balance.lendingFees,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO,
                abbreviate = false
            )

            // Uses the same sign-to-color rule as profit and loss, applied to lending fees.
            if (balance.lendingFees.isGreaterThanZero()) {
                binding.lendingFeesValue.text = SpannableStringBuilder()
                    .append("+")
                    .append(binding.lendingFeesValue.text)
                view.context.resolveColorAttribute(R.attr.colorGreenDark)
                    ?.let { binding.lendingFeesValue.setTextColor(it) }
            } else if (balance.lendingFees.amount.isZero()) {
                view.context.resolveColorAttribute(android.R.attr.textColorPrimary)
                    ?.let { binding.lendingFeesValue.setTextColor(it) }
            } else {
                view.context.resolveColorAttribute(R.attr.colorRedDark)
                    ?.let { binding.lendingFeesValue.setTextColor(it) }
            }

            binding.netValue.text = MoneyFormatter.formatMoney(
                context = view.context,
                money = balance.netValue,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO
            )
            binding.totalBorrowedValue.text = MoneyFormatter.formatMoney(
                context = view.context,
                money = balance.totalBorrowedValue,
                currencyType = MoneyFormatter.CurrencyType.CRYPTO
            )

            // Every visibility in this branch is set explicitly, because a previous state may have
            // run the else branch and hidden these views.
            binding.marginBalanceCard.background =
                ContextCompat.getDrawable(view.context, R.drawable.poloniex_margin_balance_background)
            binding.noBalanceMessage.visibility = View.GONE
            binding.balanceDetailsDivider.visibility = View.VISIBLE
            binding.plLabel.visibility = View.VISIBLE
            binding.plValue.visibility = View.VISIBLE
            binding.lendingFeesLabel.visibility = View.VISIBLE
            binding.lendingFeesValue.visibility = View.VISIBLE
            binding.netValueLabel.visibility = View.VISIBLE
            binding.netValue.visibility = View.VISIBLE
            binding.totalBorrowedLabel.visibility = View.VISIBLE
            binding.totalBorrowedValue.visibility = View.VISIBLE
            binding.plDivider.visibility = View.VISIBLE
            binding.lendingFeesDivider.visibility = View.VISIBLE
            binding.netValueDivider.visibility = View.VISIBLE
            binding.totalBorrowedDivider.visibility = View.VISIBLE
        } else {
            binding.marginLevelBar.visibility = View.GONE
            binding.balanceDetailsDivider.visibility = View.GONE
            binding.plLabel.visibility = View.GONE
            binding.plValue.visibility = View.GONE
            binding.lendingFeesLabel.visibility = View.GONE
            binding.lendingFeesValue.visibility = View.GONE
            binding.netValueLabel.visibility = View.GONE
            binding.netValue.visibility = View.GONE
            binding.totalBorrowedLabel.visibility = View.GONE
            binding.totalBorrowedValue.visibility = View.GONE
            binding.plDivider.visibility = View.GONE
            binding.lendingFeesDivider.visibility = View.GONE
            binding.netValueDivider.visibility = View.GONE
            binding.totalBorrowedDivider.visibility = View.GONE
            binding.marginBalanceCard.background =
                ContextCompat.getDrawable(view.context, R.drawable.poloniex_margin_no_balance_background)
            binding.noBalanceMessage.visibility = View.VISIBLE
        }
    }

    private fun hasMarginBalance(state: MarginDetailViewModel) = state.marginBalance != null

    private fun hasMarginList(state: MarginDetailViewModel) = state.marginPositions != null

    /**
     * Only called after hasMarginList, so the list cast does not fail; symbol may still be null
     * and is passed on as is.
     */
    private fun extractMarginsAndSymbol(state: MarginDetailViewModel) =
        state.marginPositions as List<Margin> to state.symbol

    private fun showMarginPositions(pair: Pair<List<Margin>, String?>) {
        val (positions, symbol) = pair
        // The symbol is set before the margins so that rows bound by setMargins use the current
        // symbol.
        marginPositionsAdapter.setSymbol(symbol)
        // An empty list hides the section title.
        if (positions.isEmpty()) {
            binding.marginPositionsTitle.visibility = View.GONE
            marginPositionsAdapter.setMargins(positions)
        } else {
            binding.marginPositionsTitle.visibility = View.VISIBLE
            marginPositionsAdapter.setMargins(positions)
        }
    }

    private fun extractLoading(state: MarginDetailViewModel) = state.loading

    /**
     * Opens the detail on this controller's router; closing a position there reports back through
     * onMarginPositionClosed.
     */
    private fun openTransactionDetail(event: OpenPositionEvents.ShowTransactionDetail) {
        val detail = TransactionDetail(type = TransactionType.MARGIN_POSITION)

        val controller = TransactionDetailController(
            null,
            transactionInfo = event.transactionInfo,
            detail = detail,
            action = ToolbarMode.CLOSE
        )
        val router = RouterTransaction.with(controller)
            .h(e_2())
            .f(e_2())

        this.router.U(router)
    }

    private fun showClosePositionSheet(view: View, event: OpenPositionEvents.ClosePosition) {
        // The single sheet instance is reused; each show replaces the position, text and submit
        // listener with those of the tapped margin.
        closeMarginPositionBottomSheet?.apply {
            setPosition(Money(event.margin.amount, event.margin.quote))
            setSubmitListener(object : CloseMarginPositionBottomSheet.OnSubmitListener {

                // Sends the chosen amount as BigDecimal.toString together with the margin's
                // currency pair.
                override fun onSubmit(amount: BigDecimal, percentage: String) {
                    closePositionProcessor.onNext(
                        MarginDetailEvent.ClosePosition(
                            event.margin.currencyPair,
                            amount.toString()
                        )
                    )
                }
            })

            // Closing a short position means buying the quote currency back, and closing a long
            // position means selling it, so the label follows isShortPosition.
            val textRes = if (event.margin.isShortPosition) {
                R.string.buy_currency
            } else {
                R.string.sell_currency
            }

            setPositionText(
                view.context.getString(
                    textRes,
                    event.margin.quote
                )
            )
            show()
        }
    }

    private fun showSnackbarMessage(view: View, result: String) {
        // The sheet is dismissed first so that the message is not shown behind it.
        closeMarginPositionBottomSheet?.dismiss()
        MessageBar.make(view, result, 0)
            ?.addCallback(object : MessageBar.SnackbarCallback() {
                override fun onDismissed(transientBottomBar: MessageBar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Fires on any dismissal, whether by timeout or by swipe, and lets the
                    // presenter clear errorMessage.
                    successDismissedProcessor.onNext(MarginDetailEvent.PositionClosedSuccessDismissed)
                }
            })
            ?.show()
    }

    private fun hasErrorMessage(state: MarginDetailViewModel) = state.errorMessage != null

    private fun extractErrorMessage(state: MarginDetailViewModel) = state.errorMessage as String

    /**
     * Forwards the result from TransactionDetailController into the intent stream, so the
     * presenter handles it like any other event.
     */
    override fun onMarginPositionClosed(message: String) {
        marginPositionClosedProcessor.onNext(MarginDetailEvent.MarginPositionClosed(message))
    }

    private fun requestRefresh() {
        refreshMarginProcessor.onNext(MarginDetailEvent.RefreshMargin())
    }

    /**
     * The view argument is not used; the screen is pushed with the e_2 handler for both h and f
     * and tagged with the MarginDetail module event.
     */
    private fun openTransferBalances(view: View) {
        router?.U(
            RouterTransaction.with(
                TransferBalances2Controller(null, moduleEvent = Event.Navigation.TransferBalanceModule.MarginDetail)
            )
                .h(e_2())
                .f(e_2())
        )
    }
}
