/*
 * Shows the account's activity lists (wallet, open orders, trades, margin, futures, loans) as a
 * Conductor controller in an MVI loop. User actions become intents: tab and filter selection, time
 * span, refresh, swipe-to-cancel confirmations, margin closes and filter conditions. events()
 * merges these intents into one stream for the presenter. In onAttach, each slice of
 * presenter.state is subscribed to separately, deduplicated, and applied to views, sheets and
 * snackbars on the main thread. The adapter, sheets and child routers are created in onBindView,
 * and they must exist before onAttach and events() use them.
 */
package com.obvator.poloniex.main.activity.nts

import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.resolveColorAttr
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.widgets.MessageBar
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.analytics.Event.Navigation.OrdersTab
import com.velrivex.poloniex.domain.model.DepositWithdrawal
import com.velrivex.poloniex.domain.model.Margin
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.OpenOffer
import com.velrivex.poloniex.domain.model.OrderPair
import com.velrivex.poloniex.domain.model.TradeType
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.activity.ActivityAdapter
import com.obvator.poloniex.main.activity.ActivityControllerEvent.CancelBottomSheetDimissedEvent
import com.obvator.poloniex.main.activity.ActivityControllerEvent.CancelLoanEvent
import com.obvator.poloniex.main.activity.ActivityControllerEvent.CancelOrderEvent
import com.obvator.poloniex.main.activity.ActivityControllerEvent.CancelWithdrawalEvent
import com.obvator.poloniex.main.activity.ActivityControllerEvent.ClosePositionEvent
import com.obvator.poloniex.main.activity.ActivityControllerEvent.MarginPositionClosed
import com.obvator.poloniex.main.activity.ActivityControllerEvent.RefreshDataEvent
import com.obvator.poloniex.main.activity.ActivityControllerEvent.SelectionChangedEvent
import com.obvator.poloniex.main.activity.ActivityControllerEvent.TimeSpanChangedEvent
import com.obvator.poloniex.main.activity.ActivityControllerEvent.WalletConditionChangedEvent
import com.obvator.poloniex.main.activity.filter.ActivityFilter
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.activity.filter.ActivityTabView.ActivityTabType
import com.obvator.poloniex.main.activity.filter.FilterCondition
import com.obvator.poloniex.main.activity.filter.PairFilter
import com.obvator.poloniex.main.activity.futures.nts.FuturesController
import com.obvator.poloniex.main.activity.margin.CloseMarginPositionBottomSheet
import com.obvator.poloniex.main.markets.detail.OrderDetailSheet
import com.obvator.poloniex.main.signin.ActiveTabController
import com.obvator.poloniex.main.transaction.CancelTransactionBottomSheet
import com.obvator.poloniex.main.transaction.TransactionDetailController
import com.obvator.poloniex.main.transhistory.filter.SpotPairSearchController
import com.obvator.poloniex.model.DepositWithdrawalPair
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers.io
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject

class NTSActivityController : BaseController<ActivityBinding>,
    MviView<NtsViewState>,
    TransactionDetailController.TransactionDetailListener {

    /**
     * RETAIN_DETACH keeps the view hierarchy when the controller detaches, so the view-bound
     * fields set in onBindView survive a detach and reattach.
     */
    constructor() : super() {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * startTab and startFilter go into the args bundle so they survive recreation. onAttach reads
     * them back once, after the first state that carries account info.
     */
    constructor(startTab: ActivityTabType, @IdRes startFilter: Int) : super(
        Bundle().apply {
            putSerializable("activity_start_tab", startTab)
            putInt("activity_start_filter", startFilter)
        }
    ) {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override val screenName: String
        get() = "Activity Controller"

    private val cancelWithdrawalProcessor = PublishProcessor.create<CancelWithdrawalEvent>()
    private val cancelOrderProcessor = PublishProcessor.create<CancelOrderEvent>()
    private val cancelLoanOfferProcessor = PublishProcessor.create<CancelLoanEvent>()
    private val cancelDismissedProcessor = PublishProcessor.create<CancelBottomSheetDimissedEvent>()
    /**
     * A BehaviorProcessor replays its latest value to a new subscriber, unlike the
     * PublishProcessors above. A resubscribing presenter therefore sees the last
     * MarginPositionClosed event again.
     */
    private val marginPositionClosedProcessor = BehaviorProcessor.create<MarginPositionClosed>()
    private val closePositionProcessor = PublishProcessor.create<ClosePositionEvent>()
    private val refreshProcessor = PublishProcessor.create<RefreshDataEvent>()
    /**
     * Also a BehaviorProcessor, so the most recent wallet filter map is replayed to any later
     * subscriber of events().
     */
    private val walletConditonsProcessor = BehaviorProcessor.create<WalletConditionChangedEvent>()

    /**
     * Guards the one-time application of the start tab and filter from args. Later changes to the
     * feature flags then do not override the user's own tab choice.
     */
    private var initialTabApplied = false
    private var selectedTabIndex = 0
    /**
     * Filled from every state emission in onAttach. The menu handler and the pair-search listener
     * read it, so both must only run after the first state has arrived.
     */
    private lateinit var currentActivityFilterSelection: ActivityTabView.Selection
    private lateinit var childRouter: Router

    @Inject
    lateinit var presenter: NTSActivityControllerPresenter

    lateinit var activityAdapter: ActivityAdapter

    lateinit var filterDateBottomSheet: NtsActivityFilterBottomSheet

    lateinit var infoDialog: InfoDialog

    private var snackbar: MessageBar? = null
    private var cancelTransactionSheet: CancelTransactionBottomSheet? = null
    private var marketDetailSheet: OrderDetailSheet? = null
    private var closeMarginPositionSheet: CloseMarginPositionBottomSheet? = null
    private var simpleBottomSheet: SimpleBottomSheet? = null

    private lateinit var futuresChildRouter: Router

    /**
     * Each source maps to its intent type, and mergeArray interleaves them in arrival order with
     * no priority. The tab view and the filter sheet are read here, so onBindView must already
     * have run.
     */
    override fun events(): Flowable<MviIntent> {
        val selection = binding.activityTabView.toFlowable()
            .map(::SelectionChangedEvent)

        val filterDate = filterDateBottomSheet.toFlowable()
            .map(::TimeSpanChangedEvent)

        return Flowable.mergeArray(
            selection,
            filterDate,
            refreshProcessor,
            cancelOrderProcessor,
            cancelWithdrawalProcessor,
            cancelLoanOfferProcessor,
            cancelDismissedProcessor,
            dismissDialogProcessor,
            marginPositionClosedProcessor,
            closePositionProcessor,
            walletConditonsProcessor
        )
    }

    /**
     * Feeds the message into the intent stream as a MarginPositionClosed event instead of drawing
     * it directly.
     */
    override fun showError(message: String) {
        marginPositionClosedProcessor.onNext(MarginPositionClosed(message))
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)

        // Waits for account info so the margin, futures and lending flags are real. Deduplicating
        // the Triple means tab availability is reset only when at least one flag changes.
        subscriptions += presenter.state
            .filter { it.accountInfo != null }
            .map { Triple(it.marginEnabled, it.futuresEnabled, it.lendingEnabled) }
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { flags ->
                binding.activityTabView.apply {
                    setMarginEnabled(flags.first)
                    setFuturesEnabled(flags.second)
                    setLendingEnabled(flags.third)
                }
                // The start tab is set only after availability has been applied, so a start tab
                // for margin or futures is chosen once its tab is enabled. A missing arg falls
                // back to Wallet.
                if (!initialTabApplied) {
                    val startTab =
                        args.getSerializable("activity_start_tab") as ActivityTabType?
                            ?: ActivityTabType.Wallet
                    binding.activityTabView.setTab(startTab.activityIndex)

                    // The value -1 means no filter was passed, because getInt returns it as the
                    // default when the key is absent.
                    val startFilter = args.getInt("activity_start_filter", -1)
                    if (startFilter != -1) {
                        binding.activityTabView.setFilter(startFilter)
                    }

                    initialTabApplied = true
                }
            }

        // Swaps between the activity UI and a sign-in prompt hosted in the child router. The root
        // is set only once, so repeated sign-out emissions do not stack controllers.
        subscriptions += presenter.state
            .map { it.signInState.isFullySignedIn }
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { signedIn ->
                if (signedIn) {
                    binding.activityList.isVisible = true
                    binding.activityTabView.isVisible = true
                    binding.bottomSheetContainer.isGone = true
                } else {
                    binding.activityList.isGone = true
                    binding.activityTabView.isGone = true
                    binding.bottomSheetContainer.isVisible = true
                    if (!childRouter.hasRootController()) {
                        childRouter.setRoot(
                            RouterTransaction.with(
                                ActiveTabController(Event.Navigation.ActiveTab.Activity)
                            )
                        )
                    }
                }
            }

        // Items are built from the whole state with the view's context. distinctUntilChanged skips
        // setItems when the built list equals the previous one.
        subscriptions += presenter.state
            .map { it.items(view.context) }
            .distinctUntilChanged()
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe { items ->
                activityAdapter.setItems(items)
            }

        subscriptions += presenter.state
            .map(NtsViewState::titleRes)
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { startTxtRes ->
                binding.titleView.text = view.context.getString(startTxtRes)
            }

        // Only evaluated while fully signed in. Each emission sets three views together: emptyView
        // follows the second value, the refresh spinner follows marginFlag, and recyclerView is
        // shown exactly when emptyView is hidden.
        subscriptions += presenter.state
            .filter { it.signInState.isFullySignedIn }
            .map { it.marginFlag to it.emptyVisible(view.context) }
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { refreshState ->
                binding.emptyView.isVisible = refreshState.second
                binding.refreshLayout.isRefreshing = refreshState.first
                binding.recyclerView.isVisible = !refreshState.second
            }

        // The chosen time span is stored under "time_span" in shared preferences as its string
        // form. It is also reflected back into the filter sheet, keeping the sheet in step with
        // state.
        subscriptions += presenter.state
            .map(NtsViewState::timeSpan)
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { timeSpan ->
                sharedPreferences.edit().putString("time_span", timeSpan.toString()).apply()
                filterDateBottomSheet.selectTimeSpan(timeSpan)
            }

        subscriptions += presenter.state
            .map(NtsViewState::filterBean)
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe {
                h.a.a.a_4.a(it.toString())
            }

        // No distinctUntilChanged here, so the cached selection is refreshed on every state
        // emission, even when the selection is equal.
        subscriptions += presenter.state
            .map(NtsViewState::selection)
            .observeOn(mainThread())
            .subscribe { selection ->
                currentActivityFilterSelection = selection
                h.a.a.a_4.apply {
                    a("tab=${selection.tabIndex}")
                    a("filter=${selection.items}")
                }
            }

        // The same flag toggles the confirm button of the cancel sheet and the cancel button of
        // the order sheet. Either may be null when no sheet has been opened.
        subscriptions += presenter.state
            .map(NtsViewState::marginFlag)
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { marginFlag ->
                cancelTransactionSheet?.setConfirmEnabled(marginFlag)
                marketDetailSheet?.setCancelEnabled(marginFlag)
            }

        // The filter passes only true after deduplication, so the sheet closes and the snackbar
        // shows once per false-to-true change. Consecutive true states do not repeat it.
        subscriptions += presenter.state
            .map(NtsViewState::withdrawalFlag)
            .distinctUntilChanged()
            .filter { it }
            .observeOn(mainThread())
            .subscribe { isWithdrawalCancelled ->
                cancelTransactionSheet?.dismiss()
                snackbar = MessageBar.make(
                    view,
                    view.context.getString(R.string.withdrawal_cancelled),
                    0
                )
                snackbar?.show()
            }

        // Same pattern as withdrawals. The order detail sheet opened by a swipe is dismissed, and
        // the order-cancelled message is shown.
        subscriptions += presenter.state
            .map(NtsViewState::orderFlag)
            .distinctUntilChanged()
            .filter { it }
            .observeOn(mainThread())
            .subscribe { isOrderCancelled ->
                marketDetailSheet?.dismiss()
                snackbar = MessageBar.make(
                    view,
                    view.context.getString(R.string.order_cancelled),
                    0
                )
                snackbar?.show()
            }

        // Closes the generic cancel sheet used for loan offers and reports the loan offer as
        // cancelled.
        subscriptions += presenter.state
            .map(NtsViewState::loanOfferFlag)
            .distinctUntilChanged()
            .filter { it }
            .observeOn(mainThread())
            .subscribe { isOrderCancelled ->
                cancelTransactionSheet?.dismiss()
                snackbar = MessageBar.make(
                    view,
                    view.context.getString(R.string.loan_offer_cancelled),
                    0
                )
                snackbar?.show()
            }

        // The comparison key is whether an error is present, not its message. For example, null
        // then error A then error B emits only for A. It fires again only after the error clears
        // to null and reappears.
        subscriptions += presenter.state
            .distinctUntilChanged { it.depositWithdrawalError != null }
            .filter { it.depositWithdrawalError != null }
            .map { it.depositWithdrawalError!!.message }
            .observeOn(mainThread())
            .subscribe { showCancelMessage(it) }

        // The whole state is deduplicated here. Any non-null searchText reopens the simple sheet
        // with that message whenever another state field changes.
        subscriptions += presenter.state
            .distinctUntilChanged()
            .filter { it.searchText != null }
            .map { it.searchText as String }
            .observeOn(mainThread())
            .subscribe { searchText ->
                simpleBottomSheet?.apply {
                    setMessage(searchText)
                    show()
                }
            }

        subscriptions += presenter.state
            .map(NtsViewState::marginClosed)
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { isMarginDraftClicked ->
                closeMarginPositionSheet?.setSubmitEnabled(isMarginDraftClicked)
            }

        // Keyed on searchText alone, so each distinct non-null text closes the margin sheet once
        // and is forwarded through showError into the intent stream.
        subscriptions += presenter.state
            .distinctUntilChanged { it.searchText }
            .filter { it.searchText != null }
            .map { it.searchText as String }
            .observeOn(mainThread())
            .subscribe { searchText ->
                closeMarginPositionSheet?.dismiss()
                showError(searchText)
            }

        // Tab index 0 maps to Wallet, the other indices come from ActivityTabView's constants, and
        // an unknown index sends no analytics event.
        subscriptions += presenter.state
            .map { it.selection.tabIndex }
            .distinctUntilChanged()
            .observeOn(mainThread())
            .subscribe { tabIndex ->
                selectedTabIndex = tabIndex

                val type = when (tabIndex) {
                    0 -> OrdersTab.WalletTab
                    ActivityTabView.openOrdersIndex -> OrdersTab.OpenOrdersTab
                    ActivityTabView.tradesIndex -> OrdersTab.TradesTab
                    ActivityTabView.marginIndex -> OrdersTab.MarginPositionsTab
                    ActivityTabView.futuresIndex -> OrdersTab.FuturesTab
                    ActivityTabView.loansIndex -> OrdersTab.LoansTab
                    else -> null
                }
                type?.let { analytics.track(Event.Navigation.ActivityNav(it)) }

                // The futures tab replaces the list with its own container and sets a fresh
                // FuturesController as root each time that tab becomes selected. Any other tab
                // hides the container again.
                if (tabIndex == ActivityTabView.futuresIndex) {
                    binding.activityList.visibility = View.GONE
                    binding.futuresContainer.visibility = View.VISIBLE
                    futuresChildRouter.setRoot(
                        RouterTransaction.with(
                            FuturesController()
                        )
                    )
                } else {
                    binding.activityList.visibility = View.VISIBLE
                    binding.futuresContainer.visibility = View.GONE
                }
            }

        // Each condition chosen in the filter sheet is paired with the latest state's filterMap.
        // The condition is written into a mutable copy under its filter key, and the whole map is
        // emitted as the new wallet conditions.
        subscriptions += filterDateBottomSheet.observeFilterCondition()
            .withLatestFrom(presenter.state) { selection, vm ->
                selection to vm.filterMap
            }
            .observeOn(mainThread())
            .subscribe { (selection, filterMap) ->
                val map = filterMap!!.toMutableMap()
                map[selection.first] = selection.second
                walletConditonsProcessor.onNext(WalletConditionChangedEvent(map))
            }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // The snackbar belongs to this view, so it is closed when the controller leaves the
        // screen, before the presenter is detached.
        snackbar?.dismiss()
        presenter.detach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        activityAdapter = ActivityAdapter(this, router)

        // When a pair is picked in the search, any PairFilter on the current first filter is
        // replaced. Picking the all-pairs label adds a PairFilter with no arguments; any other
        // string adds one for that pair. The condition starts from the stored one or a default,
        // and is then normalized.
        filterDateBottomSheet = NtsActivityFilterBottomSheet(view.context, this,
            object : SpotPairSearchController.SearchListener {
                override fun onItemClick(string: String) {
                    val selection = currentActivityFilterSelection
                    if (selection.items.isNotEmpty()) {
                        val filter = selection.items[0]
                        // ActivityFilter.NONE has no condition to edit, so picking a pair does
                        // nothing for it.
                        if (filter != ActivityFilter.NONE) {
                            var condition =
                                presenter.state.value?.filterMap?.get(filter)
                                    ?: FilterCondition(
                                        mutableListOf(
                                            FilterUtils.defaultItem()
                                        )
                                    )
                            condition = FilterUtils.normalize(condition)
                            condition.items.removeAll { it is PairFilter }
                            if (binding.root.context.getString(R.string.all_pairs) == string) {
                                condition.items.add(PairFilter())
                            } else {
                                condition.items.add(PairFilter(string, false))
                            }
                            filterDateBottomSheet.applyFilter(selection.items[0], condition)
                        }
                    }
                }
            })
        infoDialog = InfoDialog(view.context)

        simpleBottomSheet = SimpleBottomSheet(view.context)
            .withButton(view.context.getString(R.string.dismiss))

        binding.toolbar.apply {
            setupToolbar(
                mode = ToolbarMode.BACK,
                menuRes = R.menu.menu_activity,
                onBackPress = { activity?.onBackPressed() }
            )
            binding.emptyView.isGone = true
            setOnMenuItemClickListener(::onMenuItemClick)
        }
        binding.recyclerView.apply {
            adapter = activityAdapter
            layoutManager = LinearLayoutManager(view.context)
        }

        closeMarginPositionSheet = CloseMarginPositionBottomSheet(view.context)

        // Wraps the swipe callback in an ItemTouchHelper bound to the list, which enables the
        // left-swipe cancel and close actions.
        SwipeCallback(view)
            .let(::ItemTouchHelper)
            .run { attachToRecyclerView(binding.recyclerView) }

        // Hosts the sign-in prompt shown while the user is not fully signed in.
        childRouter = getChildRouter(binding.bottomSheetContainer)

        binding.refreshLayout.setOnRefreshListener(::onRefresh)

        simpleBottomSheet?.setOnDismissListener(::onSheetDismissed)
        // A separate router for the futures tab, so FuturesController lives in its own container
        // beside the list.
        futuresChildRouter = getChildRouter(binding.futuresContainer)
    }

    /**
     * Returns true to consume the filter action and false for every other menu item. Only tab 0
     * opens the filter sheet with a condition; any other tab clears the sheet's filter.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                val selection = currentActivityFilterSelection
                val tabIndex = selection.tabIndex
                val filter = selection.items
                if (tabIndex == 0) {
                    if (filter.isNotEmpty() && filter[0] != ActivityFilter.NONE) {
                        // The stored condition for the first filter is used if it exists;
                        // otherwise a single default item is used. The condition is normalized
                        // before the sheet shows it.
                        val condition = presenter.state.value?.filterMap?.get(filter[0])
                            ?: FilterCondition(mutableListOf(FilterUtils.defaultItem()))
                        filterDateBottomSheet.applyFilter(
                            filter[0],
                            FilterUtils.normalize(condition)
                        )
                    }
                } else {
                    filterDateBottomSheet.clearFilter()
                }
                true
            }

            else -> false
        }
    }

    private fun onRefresh() {
        refreshProcessor.onNext(RefreshDataEvent)
    }

    /**
     * Dismissing the simple message sheet sends a MarginPositionClosed event with a null message
     * into the intent stream.
     */
    private fun onSheetDismissed(di: DialogInterface) {
        marginPositionClosedProcessor.onNext(MarginPositionClosed(null))
    }

    private fun showCancelMessage(it: String) {
        cancelTransactionSheet?.dismiss()
        showMessage(message = it)
    }

    // Swiping an item to the left offers to cancel it or to close a margin position
    private inner class SwipeCallback(private val view: View) :
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        /**
         * Painted behind the swiped row in the theme's error color, with a fixed fallback color
         * when the attribute cannot be resolved.
         */
        private val backgroundDrawable = ColorDrawable(
            resolveColorAttr(view.context, R.attr.colorError, R.color.light_error)
        )

        /**
         * Text paint for the action label. It is right-aligned so the label ends at a fixed inset
         * from the row's right edge.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resolveColorAttr(
                view.context,
                android.R.attr.textColorPrimaryInverse,
                android.R.color.white
            )
            val value = TypedValue()
            view.context.resources.apply {
                getValue(R.dimen.button_letter_spacing, value, true)
                letterSpacing = value.float
                textSize = getDimension(R.dimen.button_text_size)
            }
            textAlign = Paint.Align.RIGHT
            ResourcesCompat.getFont(view.context, R.font.open_sans_bold)?.let { typeface = it }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Dragging to reorder is not supported; the callback was built with drag flags of 0.
            return false
        }

        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // A row being removed or rebound reports NO_POSITION, and returning 0 disables swiping
            // for it.
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return 0
            }
            return when (val item = activityAdapter.items[position]) {
                is DepositWithdrawalPair -> {
                    // Only withdrawals marked cancellable can be swiped; deposits and other
                    // withdrawals get 0. Orders, loan offers and margin positions are always
                    // swipeable left.
                    if (DepositWithdrawal.DepositWithdrawalType.Withdrawal == item.depositWithdrawal.type &&
                        item.depositWithdrawal.canCancel
                    )
                        ItemTouchHelper.LEFT
                    else
                        0
                }

                is OrderPair, is OpenOffer, is Margin -> ItemTouchHelper.LEFT
                else -> 0
            }
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val position = viewHolder.adapterPosition

            // Skips drawing while the row has no adapter position, so items is never indexed with
            // NO_POSITION.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            val item = activityAdapter.items[position]

            val itemView = viewHolder.itemView
            val res = itemView.context.resources

            // dX is negative when swiping left, so the red area grows from the right edge. For
            // example, right = 1080 and dX = -200 gives a rectangle from 880 to 1080.
            backgroundDrawable.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
            backgroundDrawable.draw(canvas)

            // Margin rows show the close-position label; every other row shows cancel. The label
            // is upper-cased in the default locale.
            val label = itemView.context.getString(
                if (item is Margin) R.string.transaction_detail_close_margin_position else R.string.cancel
            ).uppercase(Locale.getDefault())

            // Because the paint is right-aligned, x is where the text ends. y is the row's
            // vertical centre moved down by the manual_baseline offset.
            val x = itemView.right - res.getDimensionPixelOffset(R.dimen.spacing_large).toFloat()
            val y =
                itemView.bottom - itemView.height / 2 + res.getDimensionPixelOffset(R.dimen.manual_baseline)
                    .toFloat()
            canvas.drawText(label, 0, label.length, x, y, paint)

            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            // Redraws the swiped row back in place. The swipe only opens a confirmation sheet and
            // does not remove the item.
            activityAdapter.notifyItemChanged(position)

            when (val item = activityAdapter.items[position]) {
                is OrderPair -> {
                    marketDetailSheet = OrderDetailSheet(
                        view.context, item,
                        OrderCancelListener(item)
                    ).apply {
                        setOnDismissListener(::onOrderSheetDismissed)
                        show()
                    }
                }

                is Margin -> {
                    // The shared margin sheet is reused. Position amount, submit listener and
                    // label are reset on each swipe, and the label reads buy for short positions
                    // and sell otherwise.
                    closeMarginPositionSheet?.let {
                        it.setPosition(Money(item.amount, item.quote))
                        it.setSubmitListener(MarginCloseListener(item))
                        val text = view.context.getString(
                            if (item.isShortPosition) R.string.buy_currency
                            else R.string.sell_currency,
                            item.quote
                        )
                        it.setPositionText(text)
                        it.show()
                    }
                }

                else -> {
                    // Handles withdrawals and loan offers. Loan offers get specific body and
                    // confirm texts; withdrawals keep the sheet's own texts.
                    cancelTransactionSheet = CancelTransactionBottomSheet(
                        view.context,
                        TransactionCancelListener(item)
                    ).apply {
                        setOnDismissListener(::onCancelSheetDismissed)
                        when (item) {
                            is OrderPair -> when (item.order.tradeType) {
                                TradeType.Buy -> {
                                    setBodyText(
                                        view.context.getString(R.string.cancel_buy_confirmation_message)
                                    )
                                    setConfirmText(
                                        view.context.getString(R.string.transaction_detail_cancel_buy)
                                    )
                                }

                                TradeType.Sell -> {
                                    setBodyText(
                                        view.context.getString(R.string.cancel_sell_confirmation_message)
                                    )
                                    setConfirmText(
                                        view.context.getString(R.string.transaction_detail_cancel_sell)
                                    )
                                }

                                else -> {}
                            }

                            is OpenOffer -> {
                                setBodyText(
                                    view.context.getString(R.string.cancel_loan_confirmation_message)
                                )
                                setConfirmText(
                                    view.context.getString(R.string.transaction_detail_cancel_loan)
                                )
                            }
                        }
                    }
                    cancelTransactionSheet?.show()
                }
            }
        }

        /**
         * Both sheet dismissals send the same CancelBottomSheetDimissedEvent, so the presenter
         * sees no difference between them.
         */
        private fun onCancelSheetDismissed(di: DialogInterface) {
            cancelDismissedProcessor.onNext(CancelBottomSheetDimissedEvent)
        }

        private fun onOrderSheetDismissed(di: DialogInterface) {
            cancelDismissedProcessor.onNext(CancelBottomSheetDimissedEvent)
        }

        private inner class TransactionCancelListener(val item: Any) :
            CancelTransactionBottomSheet.CancelListener {

            /**
             * Maps the confirmed item to its cancel intent. For a withdrawal with no withdrawal
             * number, nothing is emitted.
             */
            override fun cancel() {
                val item = item
                when (item) {
                    is OrderPair -> {
                        cancelOrderProcessor.onNext(CancelOrderEvent(item))
                    }

                    is DepositWithdrawalPair -> {
                        item.depositWithdrawal.withdrawalNumber?.toLong()?.let {
                            cancelWithdrawalProcessor.onNext(CancelWithdrawalEvent(it))
                        }
                    }

                    is OpenOffer -> {
                        cancelLoanOfferProcessor.onNext(CancelLoanEvent(item.id))
                    }
                }
            }
        }

        private inner class OrderCancelListener(val item: OrderPair) :
            OrderDetailSheet.OrderDetailCancelCallback {

            override fun cancel() {
                cancelOrderProcessor.onNext(CancelOrderEvent(item))
            }
        }

        private inner class MarginCloseListener(val item: Margin) :
            CloseMarginPositionBottomSheet.OnSubmitListener {

            /**
             * Only the currency pair and the amount's string form go into the intent; the
             * percentage argument is not used.
             */
            override fun onSubmit(amount: BigDecimal, percentage: String) {
                closePositionProcessor.onNext(
                    ClosePositionEvent(
                        item.currencyPair,
                        amount.toString()
                    )
                )
            }
        }
    }

    companion object
}
