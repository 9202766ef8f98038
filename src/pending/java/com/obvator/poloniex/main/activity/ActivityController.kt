/*
 * Drives an activity screen built on Conductor and an MVI presenter. User actions such as tab
 * changes, date filter picks, pull-to-refresh and swipe gestures on list rows are pushed into Rx
 * processors, and events() merges them into one intent stream for the presenter. While attached,
 * the controller subscribes to slices of presenter.status and maps each one onto views, bottom
 * sheets, message bars and two child routers. Swipes are interpreted by the nested
 * SwipeToCancelCallback, which opens a confirmation sheet whose listeners feed the controller's
 * processors. Views and sheets are built in onViewCreated, so onAttach and the swipe callback rely
 * on that having run first.
 */
package com.obvator.poloniex.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setup
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.design.widgets.MessageBar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.timespan.TimeSpan
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.activity.filter.ActivityTabView.TabSelection
import com.obvator.poloniex.main.activity.futures.FuturesController
import com.obvator.poloniex.main.activity.margin.CloseMarginPositionBottomSheet
import com.obvator.poloniex.main.markets.detail.MarketDetail
import com.obvator.poloniex.main.signin.ActiveTabController
import com.obvator.poloniex.main.transaction.CancelTransactionBottomSheet
import com.obvator.poloniex.main.transaction.TransactionDetailController
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.resolveColor
import com.velrivex.poloniex.domain.model.DepositWithdrawal
import com.velrivex.poloniex.domain.model.Margin
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.OpenOffer
import com.velrivex.poloniex.domain.model.OrderPair
import com.velrivex.poloniex.domain.model.TradeType
import com.obvator.poloniex.main.markets.detail.OrderDetailSheet
import com.obvator.poloniex.model.DepositWithdrawalPair
import java.math.BigDecimal

/**
 * Acts as the MVI view for ActivityPresenter: the presenter gets intents from events() and
 * messages through showMessage, and the controller renders whatever the presenter publishes on
 * status.
 */
class ActivityController : BaseController<ActivityBinding>, MviView<ActivityViewState>, TransactionDetailController.TransactionDetailListener {

    /**
     * Left-swipe handler for the activity list. It holds the controller so it can read the
     * adapter's items, reuse or replace the controller's sheets, and push cancel or close intents
     * into the controller's processors. SimpleCallback(0, LEFT) turns off dragging and makes left
     * the default swipe direction, which getSwipeDirs then narrows for each row.
     */
    private class SwipeToCancelCallback(
            private val view: View,
            private val controller: ActivityController
    ) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        // region Constants

        private val background = ColorDrawable(view.context.resolveColor(R.attr.gecko1, R.color.gecko1))
        /**
         * Paint for the action label drawn over the revealed background. It uses the inverse
         * primary text colour and right alignment, so the x passed to drawText marks where the
         * text ends.
         */
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = view.context.resolveColor(android.R.attr.textColorPrimaryInverse, android.R.color.white)

            // Letter spacing is stored as a float resource, so it is read through TypedValue;
            // resolveRefs = true follows any resource reference to its final value.
            val roboto = view.context.resources
            val typedValue = TypedValue()
            roboto.getValue(R.dimen.roboto_light_letter_spacing, typedValue, true)
            letterSpacing = typedValue.float

            textSize = roboto.getDimension(R.dimen.font_size_subhead)
            textAlign = Paint.Align.RIGHT

            // getFont may return null, and in that case the paint keeps its default typeface.
            val font = ResourcesCompat.getFont(view.context, R.font.roboto_light)
            if (font != null) {
                typeface = font
            }
        }

        // endregion

        private fun onOrderSheetDismissed(controller: ActivityController, di: DialogInterface) {
            // Both dismiss handlers push the same DismissEvent, so the presenter hears that a
            // confirmation sheet closed no matter which kind it was.
            controller.cancelDismissedProcessor.onNext(ActivityControllerEvent.DismissEvent)
        }

        private fun onTransactionSheetDismissed(controller: ActivityController, di: DialogInterface) {
            controller.cancelDismissedProcessor.onNext(ActivityControllerEvent.DismissEvent)
        }

        // region ItemTouchHelper

        override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
        ): Boolean = false

        /**
         * Decides per row whether a left swipe is allowed. Withdrawals can be swiped only when
         * canCancel is set; order pairs, open loan offers and margin positions can always be
         * swiped; deposits and any other item type cannot. Returning 0 makes the row ignore
         * swipes.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.adapterPosition
            // A holder at NO_POSITION is being removed or rebound, and indexing the item list with
            // -1 would throw, so it gets no swipe direction.
            if (position == RecyclerView.NO_POSITION) return 0
            val item = controller.activityAdapter.getItems()[position]
            return when (item) {
                is DepositWithdrawalPair -> {
                    if (item.depositWithdrawal.type == DepositWithdrawal.DepositWithdrawalType.Withdrawal
                            && item.depositWithdrawal.canCancel) ItemTouchHelper.LEFT else 0
                }
                is OrderPair,
                is OpenOffer,
                is Margin -> ItemTouchHelper.LEFT
                else -> 0
            }
        }

        /**
         * A swipe never removes a row. The row is redrawn in place and a confirmation UI is opened
         * instead, chosen by item type. Margin rows reuse the controller's close-position sheet,
         * order pairs get a new order detail sheet, and every other swipeable row (cancellable
         * withdrawals, open loan offers) gets a new cancel sheet.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // ItemTouchHelper leaves a swiped row moved off screen; notifying a change rebinds it,
            // so the row returns to its place while the sheet is open.
            controller.activityAdapter.notifyItemChanged(position)
            val item = controller.activityAdapter.getItems()[position]
            when (item) {
                is Margin -> {
                    // The sheet is created in onViewCreated; if it is still null, the swipe opens
                    // nothing and the row just returns.
                    val sheet = controller.closeMarginPositionBottomSheet ?: return
                    sheet.setPosition(Money(item.amount, item.quote))
                    sheet.setSubmitListener(MarginCloseListener(controller, item))
                    // Closing a short position means buying, and closing a long one means selling,
                    // so the label depends on isShortPosition.
                    val stringRes = if (item.isShortPosition) R.string.buy_currency else R.string.sell_currency
                    val message = view.context.getString(stringRes, item.quote)
                    sheet.setPositionText(message)
                    sheet.show()
                }
                is OrderPair -> {
                    // A new sheet is built for each swipe and kept in marketDetail. The status
                    // subscriptions set its loading state from isRefreshing and dismiss it once
                    // orderCancelled turns true.
                    controller.marketDetail = OrderDetailSheet(view.context, item, OrderDetailCancelListener(controller, item))
                            .apply {
                                setOnDismissListener { di ->
                                    onOrderSheetDismissed(controller, di)
                                }
                            }
                    controller.marketDetail?.open()
                }
                else -> {
                    // A new cancel sheet replaces any earlier one in cancelTransactionBottomSheet.
                    // The status subscriptions set its loading state and dismiss it when a
                    // withdrawal or loan cancel succeeds or withdrawal details arrive.
                    controller.cancelTransactionBottomSheet = CancelTransactionBottomSheet(view.context, TransactionCancelListener(item, controller))
                            .apply {
                                setOnDismissListener { di ->
                                    onTransactionSheetDismissed(controller, di)
                                }
                            }

                    controller.cancelTransactionBottomSheet?.apply {
                        // Only open loan offers get loan-specific body and button text here; for a
                        // withdrawal row neither branch matches, so no text is set on the sheet.
                        when (item) {
                            is OrderPair -> {
                                when (item.order.tradeType) {
                                    TradeType.Buy -> {
                                        setBodyText(view.context.getString(R.string.cancel_buy_confirmation_message))
                                        setConfirmText(view.context.getString(R.string.transaction_detail_cancel_buy))
                                    }
                                    TradeType.Sell -> {
                                        setBodyText(view.context.getString(R.string.cancel_sell_confirmation_message))
                                        setConfirmText(view.context.getString(R.string.transaction_detail_cancel_sell))
                                    }
                                }
                            }
                            is OpenOffer -> {
                                setBodyText(view.context.getString(R.string.cancel_loan_confirmation_message))
                                setConfirmText(view.context.getString(R.string.transaction_detail_cancel_loan))
                            }
                        }
                    }
                    controller.cancelTransactionBottomSheet?.showSheet()
                }
            }
        }

        /**
         * Paints the area a swipe uncovers: a coloured strip from the row's right edge back by the
         * swipe distance, with the action label near that edge. ItemTouchHelper calls this while
         * drawing beneath the rows, so the label shows only where the moved row no longer covers
         * it.
         */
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
            // Same NO_POSITION guard as in getSwipeDirs, because the item lookup below would fail
            // on -1.
            if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return

            val item = controller.activityAdapter.getItems()[position]
            val itemView = viewHolder.itemView
            val resources = itemView.context.resources

            // dX is negative for a left swipe, so right + dX is the left edge of the exposed
            // strip; for example, right 1080 and dX -300 give horizontal bounds 780 to 1080.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(canvas)

            // Margin rows are labelled with the close-position text and every other row with
            // cancel, upper-cased using the default locale.
            val text = itemView.context.getString(if (item is Margin) R.string.transaction_detail_close_margin_position else R.string.cancel)
                    .toUpperCase()
            // With right-aligned text, x is where the label ends, spacing_x2 in from the row's
            // right edge; y starts at the row's vertical centre and moves down by spacing_x05 so
            // the baseline sits near the middle.
            val x = (itemView.right - resources.getDimensionPixelOffset(R.dimen.spacing_x2)).toFloat()
            val y = (itemView.bottom - itemView.height / 2 + resources.getDimensionPixelOffset(R.dimen.spacing_x05)).toFloat()
            canvas.drawText(text, 0, text.length, x, y, textPaint)

            // The super call moves the row view by dX; the strip and label drawn above stay fixed
            // beneath it.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        // endregion

        // region Listener - Order detail

        private class OrderDetailCancelListener(
                private val controller: ActivityController,
                private val orderPair: OrderPair
        ) : OrderDetailSheet.OrderDetailCancelCallback {

            /**
             * Confirming in the order sheet sends a cancel-order intent for the swiped pair; the
             * outcome is shown by the orderCancelled subscription in onAttach.
             */
            override fun cancel() {
                controller.cancelOrderProcessor.onNext(ActivityControllerEvent.CancelOrderEvent(orderPair))
            }

        }

        // endregion

        // region Listeners - Cancel transactions

        private class MarginCloseListener(
                private val controller: ActivityController,
                private val margin: Margin
        ) : CloseMarginPositionBottomSheet.OnSubmitListener {

            /**
             * Only the margin's currency pair and the chosen amount are sent, with the amount
             * turned into a string by BigDecimal.toString; for example, 0.5 becomes "0.5".
             */
            override fun onSubmit(amount: BigDecimal, percentage: String) {
                controller.closePositionProcessor.onNext(
                        ActivityControllerEvent.CloseMarginRequest(margin.currencyPair, amount.toString())
                )
            }

        }

        /**
         * item is typed Any because it is whatever row was swiped; cancel() sends it to the
         * processor that matches its type, and an item of any other type sends nothing.
         */
        private class TransactionCancelListener(
                private val item: Any,
                private val controller: ActivityController
        ) : CancelTransactionBottomSheet.CancelListener {

            override fun cancel() {
                when (item) {
                    is OrderPair -> controller.cancelOrderProcessor.onNext(ActivityControllerEvent.CancelOrderEvent(item))
                    is DepositWithdrawalPair -> {
                        // A withdrawal with no withdrawalNumber produces no event. Otherwise the
                        // number is converted to Long, wrapped in CancelWithdrawalEvent and
                        // emitted, and each ?.let step stops the chain on null.
                        item.depositWithdrawal.withdrawalNumber
                                ?.let(Number::toLong)
                                ?.let(ActivityControllerEvent::CancelWithdrawalEvent)
                                ?.let(controller.cancelWithdrawalProcessor::onNext)
                    }
                    is OpenOffer -> controller.cancelLoanOfferProcessor.onNext(ActivityControllerEvent.CancelLoanEvent(item.id))
                }
            }

        }

        // endregion

    }


    companion object {}

    /**
     * RETAIN_DETACH keeps the view while the controller is detached, for example when another
     * controller is pushed over it, so the views and sheets built in onViewCreated survive detach.
     * Conductor still releases the view on a configuration change.
     */
    init {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    constructor() : super()
    /**
     * The arguments carry the tab to open and an optional filter anchor id. onAttach reads both
     * once, after account features are known, and falls back to the Wallet tab and no filter (-1).
     */
    constructor(tab: ActivityTabView.ActivityTabType, @IdRes anchorId: Int) : super(
        Bundle().apply {
            putSerializable("activity_start_tab", tab)
            putInt("activity_start_filter", anchorId)
        }
    )

    /**
     * Must be assigned before the first onAttach, which calls takeView on it right away.
     */
    lateinit var presenter: ActivityPresenter
    /**
     * Built in onViewCreated. SwipeToCancelCallback looks up items by adapter position, so
     * getItems() has to match the rows the RecyclerView is showing.
     */
    lateinit var activityAdapter: ActivityAdapter
    lateinit var filterDateBottomSheet: ListViewBottomSheet
    private var currentBar: MessageBar? = null
    /**
     * Null until the first swipe on a withdrawal or loan-offer row, and replaced on every such
     * swipe; the status subscriptions reach it through ?. calls for this reason.
     */
    private var cancelTransactionBottomSheet: CancelTransactionBottomSheet? = null

    private lateinit var childRouter: Router
    private var marketDetail: MarketDetail? = null
    private lateinit var futuresChildRouter: Router
    private var closeMarginPositionBottomSheet: CloseMarginPositionBottomSheet? = null
    /**
     * Guards the one-time use of the start tab and filter from the arguments. The flag lives on
     * the controller, so re-attaching does not select the start tab again.
     */
    private var startTabApplied = false

    /**
     * Each user action has its own processor, and events() merges them. A PublishProcessor drops
     * any item emitted while nothing is subscribed to events().
     */
    private val refreshProcessor = PublishProcessor.create<ActivityControllerEvent.RefreshDataEvent>()
    private val cancelWithdrawalProcessor = PublishProcessor.create<ActivityControllerEvent.CancelWithdrawalEvent>()
    private val cancelOrderProcessor = PublishProcessor.create<ActivityControllerEvent.CancelOrderEvent>()
    private val cancelLoanOfferProcessor = PublishProcessor.create<ActivityControllerEvent.CancelLoanEvent>()
    private val cancelDismissedProcessor = PublishProcessor.create<ActivityControllerEvent.CancelBottomSheetDimissedEvent>()
    /**
     * Unlike the others this is a BehaviorProcessor, so it replays its latest MarginPositionClosed
     * to a new subscriber. That covers both a message sent through showMessage and the null sent
     * when an error bar is dismissed.
     */
    private val marginPositionClosedProcessor = BehaviorProcessor.create<ActivityControllerEvent.MarginPositionClosed>()
    private val closePositionProcessor = PublishProcessor.create<ActivityControllerEvent.ClosePositionEvent>()
    /**
     * Unlike the other processors it is public, so code outside this class can push time-span
     * changes as well as the date filter sheet.
     */
    val filterTimeSpanProcessor = PublishProcessor.create<ActivityControllerEvent.TimeSpanChangedEvent>()

    /**
     * Runs once per view. It builds the adapter, the date filter sheet, the toolbar, the list with
     * its swipe helper and the two child routers that the onAttach subscriptions use later.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        activityAdapter = ActivityAdapter(this, router)
        val ctx = view.context
        filterDateBottomSheet = ListViewBottomSheet(ctx, ctx.getString(R.string.msg_filter_by_date)).apply {
            // The sheet rows come from a string array; onFilterItemClicked turns the clicked
            // position into a TimeSpan index.
            setContent(ctx.resources.getStringArray(R.array.activity_fitler_dates).toList())
            setOnItemClickListener { parent, itemView, position, id ->
                onFilterItemClicked(this, parent, itemView, position, id)
            }
        }
        binding.toolbar.setup(
            ToolbarMode.BACK,
            menuRes = R.menu.menu_activity,
            onNavigationClick = { activity?.onBackPressed() }
        )

        binding.clearFilter.visibility = View.GONE

        binding.toolbar.setOnMenuItemClickListener { onMenuItemClicked(it) }
        binding.activities.apply {
            adapter = activityAdapter
            layoutManager = LinearLayoutManager(ctx)
            // The margin close sheet is created here with the list, so it exists before any swipe
            // reaches onSwiped.
            closeMarginPositionBottomSheet = CloseMarginPositionBottomSheet(ctx)

        }

        // Swipe gestures on list rows are handled by SwipeToCancelCallback, which gets this controller.
        ItemTouchHelper(SwipeToCancelCallback(view, this)).apply {
            attachToRecyclerView(binding.activities)
        }
        // Hosts the sign-in prompt shown while the user is not fully signed in.
        childRouter = getChildRouter(binding.bottomSheetContainer)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        // Hosts FuturesController while the futures tab is selected.
        futuresChildRouter = getChildRouter(binding.futuresContainer)
    }

    /**
     * Merges the tab view's selection stream and all the processors into one intent stream.
     * mergeArray subscribes to every source at once, so intents reach the presenter in the order
     * they are emitted, with no priority between sources.
     */
    override fun events(): Flowable<MviIntent> = Flowable.mergeArray<MviIntent>(
        binding.activityTabView.toFlowable().map { it.toSelectionEvent() },
        filterTimeSpanProcessor,
        refreshProcessor,
        cancelOrderProcessor,
        cancelWithdrawalProcessor,
        cancelLoanOfferProcessor,
        cancelDismissedProcessor,
        dismissDialogProcessor,
        marginPositionClosedProcessor,
        closePositionProcessor
    )

    /**
     * Displays nothing itself. The message goes back to the presenter as a MarginPositionClosed
     * intent, and anything derived from it returns through status.
     */
    override fun showMessage(message: String) {
        marginPositionClosedProcessor.onNext(ActivityControllerEvent.MarginPositionClosed(message))
    }

    /**
     * Each subscription below renders one slice of presenter.status and switches to the main
     * thread before touching views. Most apply distinctUntilChanged, so a view is updated only
     * when its own slice changes.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.takeView(this)

        // Tab availability waits until accountFeatures is present. The three flags are compared
        // together as a Triple, so the tabs are updated whenever any one of them changes.
        cd.add(
            presenter.status
                .filter { it.accountFeatures != null }
                .map { Triple(it.marginEnabled, it.futuresEnabled, it.lendingEnabled) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (marginEnabled, futuresEnabled, lendingEnabled) ->
                    binding.activityTabView.setMarginEnabled(marginEnabled)
                    binding.activityTabView.setFuturesEnabled(futuresEnabled)
                    binding.activityTabView.setLendingEnabled(lendingEnabled)
                    // Apply the tab and filter from the arguments only once
                    if (!startTabApplied) {
                        // A missing start tab argument falls back to Wallet. This runs only after
                        // the three enable flags above have been applied to the tab view.
                        val startTab = args.getSerializable("activity_start_tab")
                            as ActivityTabView.ActivityTabType? ?: ActivityTabView.ActivityTabType.Wallet
                        binding.activityTabView.selectTab(startTab.activityIndex)
                        // -1 means no filter, which is also what the no-argument constructor's
                        // empty arguments produce.
                        val startAnchor = args.getInt("activity_start_filter", -1)
                        if (startAnchor != -1) {
                            binding.activityTabView.selectFilter(startAnchor)
                        }
                        startTabApplied = true
                    }
                }
        )

        // Fully signed-in users see the tabs and the list; anyone else sees the child router's
        // sign-in prompt. setRoot runs only when the router has no root, so switching the sign-in
        // state back and forth does not recreate the prompt controller.
        cd.add(
            presenter.status
                .map { it.signInState.isFullySignedIn }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { signedIn ->
                    if (signedIn) {
                        binding.activityContainer.visibility = View.VISIBLE
                        binding.activityTabView.visibility = View.VISIBLE
                        binding.bottomSheetContainer.visibility = View.GONE
                    } else {
                        binding.activityContainer.visibility = View.GONE
                        binding.activityTabView.visibility = View.GONE
                        binding.bottomSheetContainer.visibility = View.VISIBLE
                        if (!childRouter.hasRootController()) {
                            childRouter.setRoot(RouterTransaction.with(ActiveTabController(Event.Navigation.ActiveTab.Activity)))
                        }
                    }
                }
        )

        // Building the item list needs a Context. Adapter updates happen on the main thread, and
        // distinctUntilChanged compares lists with equals, so an equal list is not set again.
        cd.add(
            presenter.status
                .map { it.getActivities(view.context) }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { activities -> activityAdapter.setItems(activities) }
        )

        cd.add(
            presenter.status
                .map { it.titleRes }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { res ->
                    binding.activityTitle.text = view.context.getString(res)
                }
        )

        // Only while fully signed in. showTitle swaps the list for the title text, and the refresh
        // spinner follows isRefreshing.
        cd.add(
            presenter.status
                .filter { it.signInState.isFullySignedIn }
                .map { it.isRefreshing to it.isShowTitle(view.context) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (refreshing, showTitle) ->
                    binding.activityTitle.visibility = when (showTitle) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                    binding.refreshLayout.isRefreshing = refreshing
                    binding.activities.visibility = when {
                        showTitle -> View.GONE
                        else -> View.VISIBLE
                    }
                }
        )

        // Every change of time span is saved under "time_span" and mirrored as the selected row of
        // the date sheet.
        cd.add(
            presenter.status
                .map { it.currentTimeSpan }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { timeSpan ->
                    preferences.edit().putString("time_span", timeSpan.toString()).apply()
                    filterDateBottomSheet.setSelectedPosition(timeSpan.index)
                }
        )

        // The same isRefreshing flag sets the loading state of whichever confirmation sheets exist
        // at that moment.
        cd.add(
            presenter.status
                .map { it.isRefreshing }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { busy ->
                    cancelTransactionBottomSheet?.setLoading(busy)
                    marketDetail?.setLoading(busy)
                }
        )

        // showSheet acts as a one-shot flag. distinctUntilChanged followed by filter shows a bar
        // on each change from false to true, not on every status while it stays true; for example,
        // false, true, true, false, true shows two bars.
        cd.add(
            presenter.status
                .map { it.showSheet }
                .distinctUntilChanged()
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cancelTransactionBottomSheet?.dismiss()
                    // The bar is kept in currentBar so onDetach can dismiss it; its action button
                    // closes it by hand.
                    currentBar = MessageBar.make(
                        view,
                        view.context.getString(R.string.withdrawal_cancelled),
                        0
                    )
                    currentBar?.apply {
                        setAction(R.string.dismiss) {
                            dismiss()
                        }
                        show()
                    }
                }
        )

        // Same one-shot pattern for orderCancelled, but it closes the order detail sheet instead
        // of the cancel sheet.
        cd.add(
            presenter.status
                .map { it.orderCancelled }
                .distinctUntilChanged()
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    marketDetail?.dismiss()
                    currentBar = MessageBar.make(
                        view,
                        view.context.getString(R.string.order_cancelled),
                        0
                    )
                    currentBar?.apply {
                        setAction(R.string.dismiss) {
                            dismiss()
                        }
                        show()
                    }
                }
        )

        // Same one-shot pattern for loanCancelled, which closes the cancel sheet and reports the
        // loan offer as cancelled.
        cd.add(
            presenter.status
                .map { it.loanCancelled }
                .distinctUntilChanged()
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cancelTransactionBottomSheet?.dismiss()
                    currentBar = MessageBar.make(
                        view,
                        view.context.getString(R.string.loan_offer_cancelled),
                        0
                    )
                    currentBar?.apply {
                        setAction(R.string.dismiss) {
                            dismiss()
                        }
                        show()
                    }
                }
        )

        // The key selector compares only whether a withdrawal is present, so details open once
        // each time it becomes non-null, even if the id changes while it stays set. For example,
        // null, A, B, null, C opens A and then C.
        cd.add(
            presenter.status
                .distinctUntilChanged { it -> it.withdrawal != null }
                .filter { it.withdrawal != null }
                .map { it.withdrawal!!.id }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { id ->
                    cancelTransactionBottomSheet?.dismiss()
                    showTransactionDetail(transactionId = id)
                }
        )

        // Whole status objects are compared, so the same error text is shown again whenever
        // another field changes while errorText stays set. Dismissing the bar sends
        // MarginPositionClosed(null) back to the presenter.
        cd.add(
            presenter.status
                .distinctUntilChanged()
                .filter { it.errorText != null }
                .map { it.errorText as String }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message ->
                    MessageBar.make(view, message, 0)?.apply {
                        addCallback(object : MessageBar.SnackbarCallback() {
                            override fun onDismissed(messageBar: MessageBar?, event: Int) {
                                super.onDismissed(messageBar, event)
                                marginPositionClosedProcessor.onNext(ActivityControllerEvent.MarginPositionClosed(null))
                            }
                        })
                        show()
                    }
                }
        )

        // marginClosed directly enables or disables the submit button of the close-position sheet.
        cd.add(
            presenter.status
                .map { it.marginClosed }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { closeMarginPositionBottomSheet?.setSubmitEnabled(it) }
        )

        // Keyed on errorText itself, so this runs once for each new error text: it closes the
        // margin sheet and sends the text back through showMessage. A new text also reaches the
        // bar subscription above.
        cd.add(
            presenter.status
                .distinctUntilChanged { it -> it.errorText }
                .filter { it.errorText != null }
                .map { it.errorText as String }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message ->
                    closeMarginPositionBottomSheet?.close()
                    showMessage(message)
                }
        )

        // Maps the selected tab index to an analytics event; an index not listed tracks nothing
        // but still runs the container switch. Each change to the futures index swaps in the
        // futures container and sets a new FuturesController as its root.
        cd.add(
            presenter.status
                .map { it.tabSelection.index }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { index ->
                    val tab = when (index) {
                        0 -> Event.Navigation.OrdersTab.WalletTab
                        ActivityTabView.OPEN_ORDERS_INDEX -> Event.Navigation.OrdersTab.OpenOrdersTab
                        ActivityTabView.TRADES_INDEX -> Event.Navigation.OrdersTab.TradesTab
                        ActivityTabView.MARGINPOSITIONS_INDEX -> Event.Navigation.OrdersTab.MarginPositionsTab
                        ActivityTabView.FUTURES_INDEX -> Event.Navigation.OrdersTab.FuturesTab
                        ActivityTabView.LOANS_INDEX -> Event.Navigation.OrdersTab.LoansTab
                        else -> null
                    }
                    if (tab != null) {
                        analytics.track(Event.Navigation.ActivityNav(tab))
                    }
                    if (index == ActivityTabView.FUTURES_INDEX) {
                        binding.activityContainer.visibility = View.GONE
                        binding.futuresContainer.visibility = View.VISIBLE
                        futuresChildRouter.setRoot(RouterTransaction.with(FuturesController()))
                    } else {
                        binding.activityContainer.visibility = View.VISIBLE
                        binding.futuresContainer.visibility = View.GONE
                    }
                }
        )
    }

    /**
     * The message bar is dismissed before the presenter is dropped, so no bar from this screen
     * stays on view after detach.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        currentBar?.dismiss()
        presenter.dropView()
    }

    /**
     * onViewCreated and onAttach both read binding, so it is assigned here first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ActivityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitle(): String = "Activity Controller"

    /**
     * Only dateFilter is handled here; returning false for any other item leaves it to the
     * toolbar's default handling.
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.dateFilter -> {
                filterDateBottomSheet.show()
                return true
            }
        }
        return false
    }

    private fun onRefresh() {
        refreshProcessor.onNext(ActivityControllerEvent.RefreshDataEvent)
    }

    private fun TabSelection.toSelectionEvent(): ActivityControllerEvent.SelectionChangedEvent {
        return ActivityControllerEvent.SelectionChangedEvent(this)
    }

    /**
     * The clicked position is shifted down by one before lookup, so position 3 sends
     * TimeSpan.fromIndex(2) and position 1 sends fromIndex(0). The sheet is hidden right after the
     * event is sent.
     */
    private fun onFilterItemClicked(sheet: ListViewBottomSheet, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        filterTimeSpanProcessor.onNext(ActivityControllerEvent.TimeSpanChangedEvent(TimeSpan.fromIndex(position - 1)))
        sheet.hide()
    }
}
