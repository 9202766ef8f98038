/*
 * Shows the details of one transaction in a list and lets the user act on it: cancel an order, a
 * withdrawal or a loan offer, close a margin position, resend a withdrawal email, open a link or
 * open a market screen. Each constructor packs its arguments into the Bundle passed to the base
 * controller; of these keys, only the toolbar mode is read in this class. onBindView builds the
 * adapter, its listener and the bottom sheets, and user actions in them are pushed into
 * PublishProcessors that intents() merges for the presenter. onAttach attaches the presenter and
 * subscribes to its state stream, one subscription per UI concern, each kept in disposables.
 * onDetach detaches the presenter and removes the scroll listener.
 */
package com.obvator.poloniex.main.transaction

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setup
import com.velrivex.design.widgets.MessageBar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.ActiveLoan
import com.velrivex.poloniex.domain.model.Adjustment
import com.velrivex.poloniex.domain.model.BorrowingFee
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.DepositWithdrawal
import com.velrivex.poloniex.domain.model.LendingEarning
import com.velrivex.poloniex.domain.model.Margin
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.OpenOffer
import com.velrivex.poloniex.domain.model.OrderPair
import com.velrivex.poloniex.domain.model.TradePair
import com.velrivex.poloniex.domain.model.TradeType
import com.velrivex.poloniex.domain.model.Transaction
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransactionDetailBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.MarketDetailController
import com.obvator.poloniex.main.activity.margin.CloseMarginPositionBottomSheet
import com.obvator.poloniex.model.DepositWithdrawalPair
import com.obvator.poloniex.utils.CustomTabsHelper
import com.obvator.poloniex.utils.DividerDecoration
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

class TransactionDetailController : BaseController<TransactionDetailBinding>,
    MviView<TransactionDetailViewState> {

    /**
     * Must be assigned from outside before onAttach, which calls attach on it; nothing in this
     * class assigns it.
     */
    lateinit var presenter: TransactionDetailPresenter

    /**
     * Created in onBindView. The onAttach subscriptions and the action button use it and its
     * listener, so onBindView must run before onAttach.
     */
    private lateinit var detailAdapter: TransactionDetailAdapter
    /**
     * Bound in onBindView only when an activity is present; onLinkClick opens URLs through it.
     */
    private lateinit var customTabsHelper: CustomTabsHelper
    /**
     * Replaced each time a cancel flow starts, so only the newest sheet gets the confirm-enabled
     * updates and the dismiss calls from the state subscriptions. Stays null until the first
     * cancel flow.
     */
    var cancelTransactionBottomSheet: CancelTransactionBottomSheet? = null
    /**
     * Recreated on every onBindView. Other classes can read it but cannot replace it.
     */
    var closeMarginPositionBottomSheet: CloseMarginPositionBottomSheet? = null
        private set

    companion object {

        /**
         * Bundle keys, one per kind of item a constructor can receive. TRANSACTION_EXTRA is
         * written by every constructor except the no-argument one.
         */
        private const val MARGIN_POSITION_EXTRA = "margin_position_extra"
        private const val OPEN_ORDER_EXTRA = "open_offer_extra"
        private const val ACTIVE_LOAN_PROVIDED_EXTRA = "provided_loan_extra"
        private const val ACTIVE_LOAN_USED_EXTRA = "used_loan_extra"
        private const val LENDING_EARNING_EXTRA = "lending_earning_extra"
        private const val BORROWING_FEE_EXTRA = "borrowing_fee_extra"
        private const val TRANSACTION_EXTRA = "transaction_detail_extra"
        private const val ADJUSTMENT_EXTRA = "adjustment_extra"
        /**
         * Holds a ToolbarMode; onBindView falls back to BACK when the key is missing, as it is for
         * the constructors that never write it.
         */
        private const val BACK_BUTTON = "toolbar_mode"
    }

    /**
     * The margin constructor's target controller is cast to this when a success message arrives. A
     * non-null target that does not implement it makes the cast throw ClassCastException.
     */
    interface SuccessListener {
        fun onSuccess(message: String)
    }

    /**
     * Leaves the args empty, so the toolbar falls back to BACK and no transaction or item is
     * stored.
     */
    constructor() : super()

    /**
     * The only constructor that sets targetController, which is the only way onSuccess gets
     * called.
     */
    constructor(
        controller: BaseController<*>?,
        marginPosition: Margin,
        detail: TransactionDetail,
        toolbarMode: ToolbarMode = ToolbarMode.BACK
    ) : super(
        Bundle().apply {
            putSerializable(MARGIN_POSITION_EXTRA, marginPosition)
            putSerializable(TRANSACTION_EXTRA, detail)
            putSerializable(BACK_BUTTON, toolbarMode)
        }
    ) {
        targetController = controller
    }

    /**
     * This constructor and the next four differ only in the key used for the first argument; none
     * stores a toolbar mode, so BACK is used.
     */
    constructor(openOffer: OpenOffer, detail: TransactionDetail) : super(
        Bundle().apply {
            putSerializable(OPEN_ORDER_EXTRA, openOffer)
            putSerializable(TRANSACTION_EXTRA, detail)
        }
    )

    constructor(activeLoan: ActiveLoan.ProvidedLoan, detail: TransactionDetail) : super(
        Bundle().apply {
            putSerializable(ACTIVE_LOAN_PROVIDED_EXTRA, activeLoan)
            putSerializable(TRANSACTION_EXTRA, detail)
        }
    )

    constructor(activeLoan: ActiveLoan.UsedLoan, detail: TransactionDetail) : super(
        Bundle().apply {
            putSerializable(ACTIVE_LOAN_USED_EXTRA, activeLoan)
            putSerializable(TRANSACTION_EXTRA, detail)
        }
    )

    constructor(lendingEarning: LendingEarning, detail: TransactionDetail) : super(
        Bundle().apply {
            putSerializable(LENDING_EARNING_EXTRA, lendingEarning)
            putSerializable(TRANSACTION_EXTRA, detail)
        }
    )

    constructor(borrowingFee: BorrowingFee, detail: TransactionDetail) : super(
        Bundle().apply {
            putSerializable(BORROWING_FEE_EXTRA, borrowingFee)
            putSerializable(TRANSACTION_EXTRA, detail)
        }
    )

    /**
     * adjustment may be null; in that case a null value is stored under ADJUSTMENT_EXTRA.
     */
    constructor(
        detail: TransactionDetail,
        adjustment: Adjustment? = null,
        toolbarMode: ToolbarMode = ToolbarMode.BACK
    ) : super(
        Bundle().apply {
            putSerializable(TRANSACTION_EXTRA, detail)
            putSerializable(ADJUSTMENT_EXTRA, adjustment)
            putSerializable(BACK_BUTTON, toolbarMode)
        }
    )

    /**
     * A PublishProcessor passes events only to current subscribers, so an event pushed while
     * nothing is subscribed to intents() is dropped rather than buffered.
     */
    private val cancelOrderProcessor = PublishProcessor.create<TransactionDetailControllerEvent.CancelOrderEvent>()
    private val cancelWithdrawalProcessor = PublishProcessor.create<TransactionDetailControllerEvent.CancelWithdrawalEvent>()
    private val closePositionProcessor = PublishProcessor.create<TransactionDetailControllerEvent.ClosePositionEvent>()
    private val cancelLoanProcessor = PublishProcessor.create<TransactionDetailControllerEvent.CancelLoanEvent>()
    private val resendEmailProcessor = PublishProcessor.create<TransactionDetailControllerEvent.ResendWithdrawalEmail>()
    /**
     * Fires when the "email sent" bar is dismissed, so the presenter hears about it through
     * intents().
     */
    private val resendEmailSnackBarDismissProcessor = PublishProcessor.create<TransactionDetailControllerEvent.EmailSentSnackbarDimissEvent>()

    // Marks the toolbar as selected while the list is not scrolled to the top.
    private val scrollListener: ViewTreeObserver.OnScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener {
            // The listener can still fire when no view is bound, and binding must not be touched
            // then. canScrollVertically(-1) is false only when the list sits at its top.
            if (view != null) {
                binding.toolbar?.isSelected = binding.recycler.canScrollVertically(-1)
            }
        }

    /**
     * mergeArray interleaves the six processors in arrival order; the argument order does not
     * affect delivery.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.mergeArray(
        resendEmailProcessor,
        cancelWithdrawalProcessor,
        cancelOrderProcessor,
        resendEmailSnackBarDismissProcessor,
        closePositionProcessor,
        cancelLoanProcessor
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToParent is false because the caller adds the returned root to the container.
        binding = TransactionDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun screenName(): String = "Transaction Controller"

    override fun onBindView(view: View) {
        super.onBindView(view)

        activity?.also {
            // Any earlier helper is unbound before a new one is bound; the current one is unbound in onDestroy.
            if (::customTabsHelper.isInitialized) customTabsHelper.unbind()
            customTabsHelper = CustomTabsHelper(it).also { helper ->
                helper.bind()
            }
        }

        // A missing or null mode falls back to BACK. The navigation click is handled as a normal
        // back press.
        binding.toolbar.setup(
            args.getSerializable(BACK_BUTTON) as ToolbarMode? ?: ToolbarMode.BACK,
            onNavigationClick = {
                activity?.onBackPressed()
            }
        )

        // Rebuilt on each bind so that it uses the context of the current view.
        closeMarginPositionBottomSheet = CloseMarginPositionBottomSheet(view.context)

        // Shared by the adapter rows and the action button set up in onAttach, so both paths open
        // the same confirmation sheets.
        val listener = object : TransactionDetailAdapter.Listener {
            override fun onCurrencyPairClick(currencyPair: CurrencyPair, transaction: Transaction) {
                // Only order pairs and trade pairs are tracked; any other transaction type skips
                // tracking but still reaches the navigation below.
                if (transaction is OrderPair) {
                    analytics.track(
                        Event.Market.OrderPairClicked(currencyPair.quoteCurrency, currencyPair.baseCurrency)
                    )
                } else if (transaction is TradePair) {
                    analytics.track(
                        Event.Market.TradePairClicked(currencyPair.quoteCurrency, currencyPair.baseCurrency)
                    )
                }
                // Runs for every transaction type. It wraps
                // MarketDetailController.create(currencyPair) in a RouterTransaction.
                router?.U(
                    RouterTransaction.with(MarketDetailController.create(currencyPair))
                        .h(e_2())
                        .f(e_2())
                )
            }

            override fun onLinkClick(url: String) {
                customTabsHelper.open(Uri.parse(url))
            }

            // Reuses the single close sheet, but replaces its submit callback each time, so the
            // event always carries the margin that was clicked most recently.
            override fun close(margin: Margin) {
                closeMarginPositionBottomSheet?.apply {
                    setAmount(Money(margin.amount, margin.quote))
                    setOnSubmit {
                        closePositionProcessor.onNext(TransactionDetailControllerEvent.ClosePositionEvent(margin))
                    }
                    // A short position is closed by buying and a long one by selling; the quote
                    // currency is formatted into the chosen string.
                    setSubmitText(
                        view.context.getString(
                            if (margin.isShortPosition) {
                                R.string.buy_currency
                            } else {
                                R.string.sell_currency
                            }, margin.quote
                        )
                    )
                    show()
                }
            }

            // A new sheet is built on every call, and its confirm callback captures this
            // orderPair.
            override fun buyOrSell(orderPair: OrderPair) {
                cancelTransactionBottomSheet = CancelTransactionBottomSheet(view.context) {
                    cancelOrderProcessor.onNext(TransactionDetailControllerEvent.CancelOrderEvent(orderPair))
                }
                cancelTransactionBottomSheet?.apply {
                    when (orderPair.order.tradeType) {
                        TradeType.Buy -> {
                            setMessage(view.context.getString(R.string.cancel_buy_confirmation_message))
                            setConfirmText(view.context.getString(R.string.transaction_detail_cancel_buy))
                        }
                        TradeType.Sell -> {
                            setMessage(view.context.getString(R.string.cancel_sell_confirmation_message))
                            setConfirmText(view.context.getString(R.string.transaction_detail_cancel_sell))
                        }
                    }
                    show()
                }
            }

            // Unlike the other cancel flows, no message or confirm text is set here, so the sheet
            // keeps its own defaults.
            override fun cancel(id: Long) {
                cancelTransactionBottomSheet = CancelTransactionBottomSheet(view.context) {
                    cancelWithdrawalProcessor.onNext(TransactionDetailControllerEvent.CancelWithdrawalEvent(id))
                }
                cancelTransactionBottomSheet?.show()
            }

            // Sent straight away with no confirmation; the result is shown by the emailSent
            // subscription in onAttach.
            override fun resendEmail(id: Long) {
                resendEmailProcessor.onNext(TransactionDetailControllerEvent.ResendWithdrawalEmail(id))
            }

            override fun cancelOffer(id: Long) {
                cancelTransactionBottomSheet = CancelTransactionBottomSheet(view.context) {
                    cancelLoanProcessor.onNext(TransactionDetailControllerEvent.CancelLoanEvent(id))
                }
                cancelTransactionBottomSheet?.apply {
                    setMessage(view.context.getString(R.string.cancel_loan_confirmation_message))
                    setConfirmText(view.context.getString(R.string.transaction_detail_cancel_loan))
                    show()
                }
            }
        }

        detailAdapter = TransactionDetailAdapter(listener)
        binding.recycler.run {
            adapter = detailAdapter
            layoutManager = LinearLayoutManager(view.context)
            // The divider drawable is applied only when the resource resolves; otherwise the
            // decoration keeps whatever it uses by default.
            addItemDecoration(DividerDecoration(
                binding.recycler.context,
                (layoutManager as LinearLayoutManager).orientation,
                false
            ).apply {
                ContextCompat.getDrawable(view.context, R.drawable.recyclerview_divider)?.also {
                    setDrawable(it)
                }
            })
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Attached before the states() subscriptions below are made.
        presenter.attach(this)

        // Added on every attach and removed in onDetach, so each attach has exactly one matching
        // removal.
        binding.recycler.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // Each subscription below reduces the state to one value, and distinctUntilChanged passes
        // it on only when that value differs from the previous one. For example, the same title
        // emitted twice updates the toolbar once.
        disposables.add(
            presenter.states()
                .map { state -> state.title(view.context) }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.toolbar.setTitle(it) }
        )

        // Empty detail lists are dropped, so the progress view stays up until the first non-empty
        // list arrives.
        disposables.add(
            presenter.states()
                .map { state -> state.details(view.context) }
                .distinctUntilChanged()
                .filter { it.isNotEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    detailAdapter.items = it
                    binding.recycler.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                    binding.empty.visibility = View.GONE
                }
        )

        // Each time the combined flag changes from false to true, the list and progress are hidden
        // and the empty view is shown.
        disposables.add(
            presenter.states()
                .map { it.canCancel() && !it.isOrderCancelled() && !it.isWithdrawalCancelled() }
                .distinctUntilChanged()
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.recycler.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                    binding.empty.visibility = View.VISIBLE
                }
        )

        // The action button becomes visible for any non-null transaction. Its text and click
        // handler are set only for withdrawals, order pairs, margins and open offers; a deposit,
        // for example, matches no branch.
        disposables.add(
            presenter.states()
                .filter { it.transaction != null }
                .distinctUntilChanged()
                .map { it.transaction }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { transaction ->
                    binding.action.visibility = View.VISIBLE
                    if ((transaction is DepositWithdrawalPair) && transaction.depositWithdrawal.type == DepositWithdrawal.DepositWithdrawalType.Withdrawal) {
                        // A withdrawal without a number returns here, before the button's text or
                        // click handler is set.
                        val withdrawId = transaction.depositWithdrawal.withdrawalNumber ?: return@subscribe

                        with(binding.action) {
                            text = view.context.getString(R.string.cancel_withdrawal)
                            setOnClickListener {
                                detailAdapter.listener.cancel(withdrawId)
                            }
                        }
                    } else if (transaction is OrderPair) {
                        binding.action.text = if (TradeType.Buy == transaction.order.tradeType) {
                            view.context.getString(R.string.transaction_detail_cancel_buy)
                        } else {
                            view.context.getString(R.string.transaction_detail_cancel_sell)
                        }
                        // The button goes through the shared listener, so it opens the same
                        // confirmation sheet as a tap on the adapter row.
                        binding.action.setOnClickListener { detailAdapter.listener.also { it.buyOrSell(transaction) } }
                    } else if (transaction is Margin) {
                        binding.action.text = view.context.getString(R.string.transaction_detail_close_position)
                        binding.action.setOnClickListener { detailAdapter.listener.close(transaction) }
                    } else if (transaction is OpenOffer) {
                        binding.action.text = view.context.getString(R.string.cancel_order_title)
                        binding.action.setOnClickListener { detailAdapter.listener.cancelOffer(transaction.id) }
                    }
                }
        )

        // Pushes the combined busy flag into whichever cancel sheet is current. A sheet created
        // after the last change receives nothing until the flag changes again.
        disposables.add(
            presenter.states()
                .map { it.isLoading() || it.isCancellingWithdrawal() || it.isCancellingLoan() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { cancelTransactionBottomSheet?.setConfirmEnabled(it) }
        )

        // take(1) makes the dismiss, message bar and back press run at most once per attach, even
        // if later states still report the withdrawal as cancelled.
        disposables.add(
            presenter.states()
                .filter { it.isWithdrawalCancelled() }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cancelTransactionBottomSheet?.dismiss()
                    MessageBar.make(
                        view,
                        view.context.getString(R.string.withdrawal_cancelled),
                        0
                    )?.also { bar ->
                        bar.setAction(R.string.dismiss) { bar.dismiss() }
                        bar.show()
                    }
                    // Leaves the screen after the bar is shown; the bar is attached to this
                    // controller's view.
                    activity?.onBackPressed()
                }
        )

        // Same flow as the withdrawal case, triggered by the cancelled-order state.
        disposables.add(
            presenter.states()
                .filter { it.isOrderCancelled() }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cancelTransactionBottomSheet?.dismiss()
                    MessageBar.make(
                        view,
                        view.context.getString(R.string.order_cancelled),
                        0
                    )?.also { bar ->
                        bar.setAction(R.string.dismiss) { bar.dismiss() }
                        bar.show()
                    }
                    activity?.onBackPressed()
                }
        )

        // Same flow again, triggered by the cancelled-loan state.
        disposables.add(
            presenter.states()
                .filter { it.isLoanCancelled() }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cancelTransactionBottomSheet?.dismiss()
                    MessageBar.make(
                        view,
                        view.context.getString(R.string.loan_offer_cancelled),
                        0
                    )?.also { bar ->
                        bar.setAction(R.string.dismiss) { bar.dismiss() }
                        bar.show()
                    }
                    activity?.onBackPressed()
                }
        )

        // Only changes from false to true show a bar. Its dismissal sends
        // EmailSentSnackbarDimissEvent back through intents().
        disposables.add(
            presenter.states()
                .map { it.emailSent() }
                .distinctUntilChanged()
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    MessageBar.make(
                        view,
                        view.context.getString(R.string.email_sent),
                        0
                    )?.also { bar ->
                        bar.addCallback(object : MessageBar.SnackbarCallback() {
                            override fun onDismissed(transientBottomBar: MessageBar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                resendEmailSnackBarDismissProcessor.onNext(TransactionDetailControllerEvent.EmailSentSnackbarDimissEvent)
                            }
                        })
                        bar.show()
                    }
                }
        )

        // Null and blank messages are skipped. Because of distinctUntilChanged, the same error
        // arriving in consecutive states shows only one toast.
        disposables.add(
            presenter.states()
                .filter { state -> !state.errorMessage().isNullOrBlank() }
                .map { state -> state.errorMessage()!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message ->
                    Toast.makeText(
                        view.context,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
        )

        // On a new success message the close sheet is dismissed, a non-null target controller is
        // notified, and the screen backs out. With a null target, only the notification is
        // skipped.
        disposables.add(
            presenter.states()
                .filter { state -> state.successMessage() != null }
                .map { state -> state.successMessage() as String }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { message ->
                    closeMarginPositionBottomSheet?.dismiss()
                    (targetController as SuccessListener?)?.onSuccess(message)
                    activity?.onBackPressed()
                }
        )

        // Feeds isClosingPosition straight into the close sheet's submit-enabled flag each time it
        // changes.
        disposables.add(
            presenter.states()
                .map { state ->
                    state.isClosingPosition()
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    closeMarginPositionBottomSheet?.setSubmitEnabled(it)
                }
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the helper last bound in onBindView; earlier helpers were already unbound there.
        customTabsHelper.unbind()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Detaches the presenter that onAttach attached, balancing the attach and detach calls
        // across the view lifecycle.
        presenter.detach()

        binding.recycler.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }
}
