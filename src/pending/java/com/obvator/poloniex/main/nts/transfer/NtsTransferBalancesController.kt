/*
 * Runs a screen that moves an amount of one currency from one balance account to another, using a
 * one-way loop between view and presenter. User actions become TransferBalancesEvent intents,
 * which come from processors and view streams merged in intents(). The presenter answers with a
 * stream of NtsTransferBalancesViewModel states, and many separate subscriptions draw those states
 * onto the binding. onBindView must run before onAttach, because it builds the bottom sheets and
 * the layout listener that onAttach and the state subscriptions use. The account and asset pickers
 * are pushed with this controller as their target, and they report back through onAccountSelected
 * and onAssetSelected, which turn the choice into events.
 */
package com.obvator.poloniex.main.nts.transfer

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.blankj.utilcode.util.ToastUtils
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.resolveColorAttr
import com.velrivex.design.extensions.setVisible
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.toLocaleSafeBigDecimal
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.DecimalUtils
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.TransferBalanceError
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerNtsTransferBalancesBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.BaseEvent
import com.obvator.poloniex.main.transferbalances2.AccountItem
import com.obvator.poloniex.main.transferbalances2.AccountListController
import com.obvator.poloniex.main.transferbalances2.AccountSelectionListener
import com.obvator.poloniex.main.transferbalances2.AssetListController
import com.obvator.poloniex.main.transferbalances2.AssetSelectionListener
import com.obvator.poloniex.main.transferbalances2.BalanceType
import com.obvator.poloniex.main.transferbalances2.SelectedInput
import com.obvator.poloniex.main.transferbalances2.TransferBalanceSuccessBottomSheet
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent
import com.obvator.poloniex.util.formatMoney
import com.obvator.poloniex.util.isDarkMode

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class NtsTransferBalancesController : BaseController<ControllerNtsTransferBalancesBinding>(),
    MviView<NtsTransferBalancesViewModel>, AccountSelectionListener,
    AssetSelectionListener {

    /**
     * Set from outside as a lateinit property, so it must be assigned before onAttach runs.
     * Otherwise the first access throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: NtsTransferBalancesPresenter
    lateinit var navigationManager: NavigationManager

    /**
     * Both sheets are created in onBindView and only used by subscriptions started later in
     * onAttach. The success sheet's callback calls the activity's onBackPressed.
     */
    private lateinit var successBottomSheet: TransferBalanceSuccessBottomSheet
    private lateinit var transferWarningBottomSheet: SimpleBottomSheet

    /**
     * Kept as a field so that onDetach removes the same instance that onAttach added. It stays
     * null until onBindView assigns it.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * A "%" in a DecimalFormat pattern multiplies by 100 and the "0" keeps whole numbers only, so
     * 0.25 is shown as "25%" and 1 as "100%".
     */
    private val percentFormat = DecimalFormat("0%")

    /**
     * Each processor is one source of intents, and all of them are merged in intents(). Listeners
     * call onNext to hand events to the presenter. A PublishProcessor keeps nothing, so an event
     * pushed while nobody subscribes is lost.
     */
    private val selectedInputChanged: PublishProcessor<TransferBalancesEvent.SelectedInputChanged> = PublishProcessor.create()
    private val backPressed: PublishProcessor<TransferBalancesEvent.BackPressed> = PublishProcessor.create()
    private val transferConfirmed: PublishProcessor<TransferBalancesEvent.TransferConfirmed> = PublishProcessor.create()
    private val futureEnableChanged: PublishProcessor<TransferBalancesEvent.FutureEnableChanged> = PublishProcessor.create()
    private val marginEnableChanged: PublishProcessor<TransferBalancesEvent.MarginEnableChanged> = PublishProcessor.create()
    private val assetChanged: PublishProcessor<TransferBalancesEvent.AssetChanged> = PublishProcessor.create()
    private val assetFetch: PublishProcessor<TransferBalancesEvent.NtsAssetFetch> = PublishProcessor.create()
    private val clearAccount: PublishProcessor<TransferBalancesEvent.ClearAccount> = PublishProcessor.create()
    private val fromChanged: PublishProcessor<TransferBalancesEvent.FromChanged> = PublishProcessor.create()
    private val toChanged: PublishProcessor<TransferBalancesEvent.ToChanged> = PublishProcessor.create()

    override fun getTitle(): String? {
        return "Transfer Balances2 Controller"
    }

    /**
     * attachToParent is false because Conductor adds the returned root view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerNtsTransferBalancesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        // The close icon hides the keyboard and then sends a normal back press, so it ends in
        // handleBack like the hardware back button.
        binding.toolbar.setupToolbar(ToolbarMode.CLOSE, onNavigationClick = {
            activity?.let {
                ViewUtils.hideKeyboard(it)
                it.onBackPressed()
            }
        })

        // Returns false so the touch is not consumed and the EditText still takes focus and places
        // the cursor. Only ACTION_UP reports the selection, so each tap sends one event.
        binding.amountInput.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                selectedInputChanged.onNext(TransferBalancesEvent.SelectedInputChanged(SelectedInput.Amount))
            }
            false
        }

        successBottomSheet = TransferBalanceSuccessBottomSheet(view.context) {
            activity?.onBackPressed()
        }

        // Confirming sends TransferConfirmed into the intent stream and closes the sheet.
        // Cancelling goes through dismissDialogProcessor, which intents() merges as well, so the
        // presenter sees both choices.
        transferWarningBottomSheet = SimpleBottomSheet(view.context)
            .withPositiveButton(view.context.getString(R.string.confirm_transfer)) {
                analyticsManager.track(Event.Interaction.TransferBalanceConfirmTapped)
                transferConfirmed.onNext(TransferBalancesEvent.TransferConfirmed)
                transferWarningBottomSheet.close()
            }
            .withNegativeButton(view.context.getString(R.string.cancel)) {
                analyticsManager.track(Event.Interaction.TransferBalanceCancelTapped)
                dismissDialogProcessor.onNext(BaseEvent.DismissDialog)
            }

        // Showing the keyboard is posted to the view's queue so it runs after the current focus
        // change completes. Losing focus hides the keyboard at once.
        binding.amountInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.amountInput.post {
                    activity?.let {
                        ViewUtils.showKeyboard(it, binding.amountInput)
                    }
                }
            } else {
                activity?.let {
                    ViewUtils.hideKeyboard(it)
                }
            }
        }

        // The labels are built from the same fractions the click handlers multiply by, for example
        // ".25" gives "25%".
        binding.amount25.text = percentFormat.format(BigDecimal(".25"))
        binding.amount50.text = percentFormat.format(BigDecimal(".5"))
        binding.amount75.text = percentFormat.format(BigDecimal(".75"))
        binding.amount100.text = percentFormat.format(BigDecimal("1"))

        // Runs on every layout pass of the tree. The keyboard is detected by how far the visible
        // window frame ends above the bottom of the root view.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - r.bottom

            // Anything over 15% of the root height counts as a keyboard. With a root of 2000 px, a
            // frame bottom of 1200 gives 800 > 300, so the accessory is shown. A frame bottom of
            // 1900 gives 100 < 300, so it is hidden. The 100 ms delay lets the new layout settle
            // before the content scrolls toward its bottom.
            if (keypadHeight > screenHeight * 0.15) {
                // keyboard is opened
                binding.keyboardAccessory.visibility = View.VISIBLE
                binding.contentScrollContainer.postDelayed({
                    binding.contentScrollContainer.smoothScrollTo(0, binding.contentScrollContainer.height)
                }, 100L)
            } else {
                // keyboard is closed
                binding.keyboardAccessory.visibility = View.GONE
            }
        }

        // The accessory bar gets a fixed background per theme, black in dark mode and a parsed
        // literal color otherwise.
        if (isDarkMode(PoloniexApplication.instance().themeMode())) {
            binding.keyboardAccessory.setBackgroundColor(Color.BLACK)
        } else {
            binding.keyboardAccessory.setBackgroundColor(Color.parseColor("#ECEFF0"))
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter is bound before any states() subscription below is made.
        presenter.bind(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // take(1) makes the close run once, on the first state with shouldClose set, and then ends
        // this subscription.
        disposables.add(
            presenter.states()
                .map { it.shouldClose }
                .filter { it }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    analyticsManager.track(Event.Interaction.TransferBalanceCloseTapped)
                    router.popController(this)
                }
        )

        // Mirrors the state's selected input onto real focus. A tap on the amount sends
        // SelectedInputChanged, the state comes back as Amount, requestFocus runs, and the focus
        // listener opens the keyboard. The hasFocus checks skip calls that would not change
        // anything.
        disposables.add(
            presenter.states()
                .map { it.selectedInput }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is SelectedInput.Amount -> {
                            if (!binding.amountInput.hasFocus()) {
                                binding.amountInput.requestFocus()
                            }
                        }
                        else -> {
                            if (binding.amountInput.hasFocus()) {
                                binding.amountInput.clearFocus()
                            }
                        }
                    }
                }
        )

        disposables.add(
            presenter.states()
                .map { it.amountFocused }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )

        disposables.add(
            presenter.states()
                .map { it.currencyChanged }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )

        // Each time a different non-null currency is selected, an NtsAssetFetch for its code is
        // fed back into intents(). Null selections are filtered out, so clearing the asset never
        // starts a fetch.
        disposables.add(
            presenter.states()
                .filter { it.selectedCurrency != null }
                .map { it.selectedCurrency!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    assetFetch.onNext(TransferBalancesEvent.NtsAssetFetch(it.code))
                }
        )

        // Keyed on the pair, so a new balance for the same currency is still redrawn. A zero
        // balance is formatted with scale 0 and any other balance with scale 8.
        disposables.add(
            presenter.states()
                .map { Pair(it.selectedCurrency, it.availableBalance) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (currency, money) ->
                    val context = binding.balanceContainer.context
                    // With no currency the label ends in "-" and the balance text is cleared. The
                    // money value is only read in the other branch.
                    if (currency == null) {
                        binding.assetNameText.text = null
                        binding.assetNameText.setAmountTypeface(false)
                        binding.availableLabel.text = "${context.getString(R.string.available)}-"
                        binding.availableBalanceText.text = null
                    } else {
                        binding.assetNameText.text = currency.code
                        binding.assetNameText.setAmountTypeface(true)
                        binding.availableLabel.text = context.getString(R.string.available)
                        binding.availableBalanceText.text = MoneyFormatter.formatMoney(
                            context,
                            money,
                            MoneyFormatter.CurrencyType.CRYPTO,
                            scale = if (DecimalUtils.isZero(money.amount)) 0 else 8
                        )
                    }
                }
        )

        // The key selector redraws this part only when fromAccount differs from the previous
        // state's value. Other state changes leave the label alone.
        disposables.add(
            presenter.states()
                .distinctUntilChanged { it.fromAccount }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { y ->

                    val selectedFrom = y.fromAccount
                    // A null account leaves the text null and shows the "select" hint in the
                    // lighter font. A chosen account shows its balance type's label in bold.
                    binding.fromAccountText.text = selectedFrom?.balanceType?.getLabel(view.context)
                    if (selectedFrom == null) {
                        binding.fromAccountText.setHint(R.string.select)
                        binding.fromAccountText.setAmountTypeface(false)
                    } else {
                        binding.fromAccountText.hint = ""
                        binding.fromAccountText.setAmountTypeface(true)
                    }
                }
        )

        // Same rules as the source-account block, applied to the destination account.
        disposables.add(
            presenter.states()
                .distinctUntilChanged { it.toAccount }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { y ->
                    val selectedTo = y.toAccount
                    binding.toAccountText.text = y.toAccount?.balanceType?.getLabel(view.context)
                    if (selectedTo == null) {
                        binding.toAccountText.setHint(R.string.select)
                        binding.toAccountText.setAmountTypeface(false)
                    } else {
                        binding.toAccountText.hint = ""
                        binding.toAccountText.setAmountTypeface(true)
                    }
                }
        )

        // Only a null amount is written back, by clearing the field. A non-null amount just
        // switches the font, so the field keeps the user's own digits. The isNotEmpty check avoids
        // a needless setText, which would fire textChanges and send another AmountChanged(null).
        disposables.add(
            presenter.states()
                .distinctUntilChanged { y -> y.amount?.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { y ->
                    val amount = y.amount
                    if (amount == null) {
                        if (binding.amountInput.text.isNotEmpty()) {
                            binding.amountInput.text = null
                        }
                        binding.amountInput.setAmountTypeface(false)
                    } else {
                        binding.amountInput.setAmountTypeface(true)
                    }
                }
        )

        // withLatestFrom pairs a click with the newest state and drops clicks made before any
        // state arrives. With a balance of 2.0, the button writes 0.5 into the field. setText then
        // fires textChanges, so the presenter receives the amount through intents().
        disposables.add(RxView.clicks(binding.amount25)
            .map { }
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.states(), BiFunction { _: Unit, y: NtsTransferBalancesViewModel -> y })
            .map { it.availableBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { money ->
                analyticsManager.track(Event.Interaction.TransferBalancePercentageTapped("25%"))
                binding.amountInput.setText(MoneyFormatter.formatAmount(
                    view.context,
                    money.amount.multiply(BigDecimal("0.25"))
                ))
            })

        disposables.add(RxView.clicks(binding.amount50)
            .map { }
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.states(), BiFunction { _: Unit, y: NtsTransferBalancesViewModel -> y })
            .map { it.availableBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { money ->
                analyticsManager.track(Event.Interaction.TransferBalancePercentageTapped("50%"))
                binding.amountInput.setText(MoneyFormatter.formatAmount(
                    view.context,
                    money.amount.multiply(BigDecimal("0.5"))
                ))
            })

        disposables.add(RxView.clicks(binding.amount75)
            .map { }
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.states(), BiFunction { _: Unit, y: NtsTransferBalancesViewModel -> y })
            .map { it.availableBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { money ->
                analyticsManager.track(Event.Interaction.TransferBalancePercentageTapped("75%"))
                binding.amountInput.setText(MoneyFormatter.formatAmount(
                    view.context,
                    money.amount.multiply(BigDecimal("0.75"))
                ))
            })

        disposables.add(RxView.clicks(binding.amount100)
            .map { }
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.states(), BiFunction { _: Unit, y: NtsTransferBalancesViewModel -> y })
            .map { it.availableBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { money ->
                analyticsManager.track(Event.Interaction.TransferBalancePercentageTapped("100%"))
                // The full balance is written unchanged, with no multiplication.
                binding.amountInput.setText(MoneyFormatter.formatAmount(view.context, money.amount))
            })

        // Does the same as the 100% button, but without the percentage analytics event.
        disposables.add(RxView.clicks(binding.transferAllBtn)
            .map { }
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.states(), BiFunction { _: Unit, y: NtsTransferBalancesViewModel -> y })
            .map { it.availableBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { money ->
                binding.amountInput.setText(MoneyFormatter.formatAmount(view.context, money.amount))
            })

        // The asset picker receives the state's currency list and current selection. As its target
        // controller, this screen gets the choice back in onAssetSelected.
        disposables.add(
            RxView.clicks(binding.assetNameContainer)
                .map { }
                .toFlowable(BackpressureStrategy.LATEST)
                .withLatestFrom(presenter.states(), BiFunction { _: Unit, y: NtsTransferBalancesViewModel -> y })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { y ->
                    activity?.let {
                        ViewUtils.hideKeyboard(it)
                    }
                    val assetListController = AssetListController(
                        y.currencies,
                        y.selectedCurrency
                    )
                    assetListController.setTargetController(this)
                    router?.pushController(RouterTransaction.with(assetListController)
                        .pushChangeHandler(com.bluelinelabs.conductor.i.c_2(false))
                        .popChangeHandler(com.bluelinelabs.conductor.i.c_2()))
                }
        )

        disposables.add(
            presenter.states()
                .map { it.assetSelectionEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only clickability is toggled, so the picker cannot be opened while asset
                    // selection is disabled.
                    binding.assetNameContainer.isClickable = it
                }
        )

        disposables.add(
            presenter.states()
                .map { it.amountEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Disabling also sets isEnabled on the input, so it cannot be typed into even
                    // if it already had focus.
                    binding.amountContainer.isClickable = it
                    binding.amountInput.isEnabled = it
                }
        )

        disposables.add(
            presenter.states()
                .map { it.transferEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.transferButton.isEnabled = it
                }
        )

        // The caution text takes its color from the theme's warning attribute. If that attribute
        // does not resolve, the earlier text color stays.
        disposables.add(
            presenter.states()
                .map { it.showCaution }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showCaution ->
                    if (showCaution) {
                        val context = binding.messageText.context
                        isDarkMode(PoloniexApplication.instance().themeMode())
                        context.resolveColorAttr(R.attr.colorOnBackgroundWarning)?.let {
                            binding.messageText.setTextColor(it.toInt())
                        }
                        binding.messageText.setText(R.string.po_messages_transfer_caution_message)
                        binding.messageText.visibility = View.VISIBLE
                    } else {
                        binding.messageText.text = ""
                        binding.messageText.visibility = View.GONE
                    }
                }
        )

        disposables.add(
            presenter.states()
                .map { it.transferButtonVisible }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.transferButton.setVisible(it)
                }
        )

        // Keyed on the message, so the sheet reopens only when the message changes. A null in
        // between resets it, so the same text can show again later. The 3-second timer goes into
        // the same disposables, so it is cleared together with the other subscriptions.
        disposables.add(presenter.states()
            .distinctUntilChanged { it.successMessage }
            .filter { it.successMessage != null }
            .map { it.successMessage!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model ->
                analyticsManager.track(Event.Navigation.TransferBalanceSuccess)
                successBottomSheet.setMessage(model)
                successBottomSheet.open()

                disposables.add(
                    Flowable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            successBottomSheet.close()
                        })
            })

        // Like the success path, a repeated identical error is shown only once until the message
        // changes.
        disposables.add(presenter.states()
            .distinctUntilChanged { it.errorMessage }
            .filter { it.errorMessage != null }
            .map { it.errorMessage!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showMessage(message = it) })

        // Has no de-duplication step, so each state that carries a toast message shows the toast
        // again.
        disposables.add(presenter.states()
            .filter { it.toastMessage != null }
            .map { it.toastMessage!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ToastUtils.s(it) })

        // Each new non-null transfer error is handed to handleTransferError, which chooses the UI
        // by its status.
        disposables.add(presenter.states()
            .distinctUntilChanged { it.transferError }
            .filter { it.transferError != null }
            .map { it.transferError!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { transferBalanceError ->
                handleTransferError(view, transferBalanceError)
            })

        // Both account rows open the same picker, and the boolean tells it which side is being
        // chosen.
        disposables.add(
            RxView.clicks(binding.fromClickContainer)
                .map { }
                .toFlowable(BackpressureStrategy.LATEST)
                .withLatestFrom(presenter.states(), BiFunction { _: Unit, y: NtsTransferBalancesViewModel -> y })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { y ->
                    openAccountList(true, y)
                }
        )

        disposables.add(
            RxView.clicks(binding.toClickContainer)
                .map { }
                .toFlowable(BackpressureStrategy.LATEST)
                .withLatestFrom(presenter.states(), BiFunction { _: Unit, y: NtsTransferBalancesViewModel -> y })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { y ->
                    openAccountList(false, y)
                }
        )

        // Each navigation event is paired with whether the newest session is fully signed in. A
        // screen is pushed only if it needs no login or the user is signed in, and a null route is
        // ignored. withLatestFrom drops events that come before the first session.
        disposables.add(
            navigationManager.navigationEvents()
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(sessionManager.sessions(),
                    BiFunction { screen: RouterScreen, session: Session -> Pair(screen, session.isFullySignedIn) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (screen, willShow) ->
                    h.a.a.a_4.a("navigate to screen: $screen")
                    if (!screen.requireLogin || willShow) {
                        val route = BaseController.routerTransactionFor(screen)
                        route?.let { router?.pushController(it) }
                    }
                }
        )
    }

    /**
     * Generic errors show a plain message. Warning opens the confirm sheet, whose positive button
     * sends TransferConfirmed, so the transfer can go ahead after the user agrees. A warning
     * without a message falls back to showMessage's defaults. Amount errors outline the amount
     * field and put the message under it. The cast requires the container's background to be a
     * GradientDrawable, or it throws ClassCastException.
     */
    private fun handleTransferError(view: View, transferBalanceError: TransferBalanceError) {
        when (transferBalanceError.status) {
            TransferBalanceError.Status.Generic -> {
                analyticsManager.track(Event.ErrorEvent.TransferBalanceError2(Event.ErrorEvent.ErrorType.GenericError))
                showMessage(message = transferBalanceError.message)
            }
            TransferBalanceError.Status.Warning -> {
                analyticsManager.track(Event.ErrorEvent.TransferBalanceError2(Event.ErrorEvent.ErrorType.MarginConfirmationNeeded))
                transferBalanceError.message?.let {
                    transferWarningBottomSheet.setMessage(it)
                    transferWarningBottomSheet.open()
                } ?: run {
                    showMessage()
                }
            }
            TransferBalanceError.Status.Amount -> {
                analyticsManager.track(Event.ErrorEvent.TransferBalanceError2(Event.ErrorEvent.ErrorType.AmountError))
                // The stroke is 1 dp, converted to pixels, in the theme's warning color. If the
                // attribute does not resolve, the outline is not changed.
                view.context.resolveColorAttr(R.attr.colorOnBackgroundWarning)?.let {
                    (binding.amountInputContainer.background as GradientDrawable).setStroke(
                        ViewUtils.dpToPx(1f),
                        it.toInt()
                    )
                }

                binding.messageText.text = transferBalanceError.message
                binding.messageText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the keyboard, then pushes the account picker. The picker is given which side is being
     * chosen plus both current balance types, or nulls where a side is empty.
     */
    private fun openAccountList(isFrom: Boolean, y: NtsTransferBalancesViewModel) {
        activity?.let {
            ViewUtils.hideKeyboard(it)
        }
        val selectedFrom: AccountItem.Account? = y.fromAccount
        val selectedTo: AccountItem.Account? = y.toAccount
        val accountListController =
            AccountListController(isFrom, selectedFrom?.balanceType, selectedTo?.balanceType)
        accountListController.setTargetController(this)
        router?.pushController(RouterTransaction.with(accountListController)
            .pushChangeHandler(com.bluelinelabs.conductor.i.c_2(false))
            .popChangeHandler(com.bluelinelabs.conductor.i.c_2()))
    }

    /**
     * A non-null type becomes a FromChanged or ToChanged event wrapping a new Account. A null type
     * sends ClearAccount, whose fromClicked flag says which side to clear.
     */
    override fun onAccountSelected(isFrom: Boolean, type: BalanceType?) {
        if (isFrom) {
            if (type != null) {
                fromChanged.onNext(TransferBalancesEvent.FromChanged(AccountItem.Account(type, true, false)))
            } else {
                clearAccount.onNext(TransferBalancesEvent.ClearAccount(fromClicked = true))
            }
        } else {
            if (type != null) {
                toChanged.onNext(TransferBalancesEvent.ToChanged(AccountItem.Account(type, true, false)))
            } else {
                clearAccount.onNext(TransferBalancesEvent.ClearAccount(fromClicked = false))
            }
        }
    }

    /**
     * A null selection sends no event, so the current asset stays as it was.
     */
    override fun onAssetSelected(item: Currency?) {
        if (item != null) {
            assetChanged.onNext(TransferBalancesEvent.AssetChanged(item))
        }
    }

    /**
     * Undoes onAttach: the presenter is unbound and the same layout listener instance is removed.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.unbind()
        view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * All event sources are merged into one stream, so the presenter gets them in arrival order.
     * RxTextView.textChanges emits the current text as soon as it is subscribed, so one
     * AmountChanged goes out at bind time.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray<MviIntent>(
            dismissDialogProcessor,
            selectedInputChanged,
            RxTextView
                .textChanges(binding.amountInput)
                .toFlowable(BackpressureStrategy.LATEST)
                .map {
                    // Empty text becomes a null amount rather than zero. Other text is parsed by
                    // toLocaleSafeBigDecimal, for example "1.5" becomes 1.5.
                    val amount = if (it.isNotEmpty()) it.toString().toLocaleSafeBigDecimal() else null
                    TransferBalancesEvent.AmountChanged(amount)
                }
                .doOnNext { analyticsManager.track(Event.Interaction.TransferBalanceAmountUpdated(it.amount)) },
            RxView.clicks(binding.transferButton)
                .map { }
                .toFlowable(BackpressureStrategy.LATEST)
                .map { TransferBalancesEvent.TransferClicked }
                .doOnNext {
                    // The keyboard is hidden as the transfer click passes through, before the
                    // presenter acts on TransferClicked.
                    analyticsManager.track(Event.Interaction.TransferBalanceSubmitTapped)
                    activity?.let { ViewUtils.hideKeyboard(it) }
                },
            RxView.clicks(binding.switchAccountButton)
                .map { }
                .toFlowable(BackpressureStrategy.LATEST)
                .map { TransferBalancesEvent.BalanceDestinationsToggle }
                .doOnNext { },
            transferConfirmed,
            futureEnableChanged,
            marginEnableChanged,
            assetChanged,
            assetFetch,
            clearAccount,
            fromChanged,
            toChanged,
            backPressed
        )
    }

    /**
     * Returning true tells the router the back press was handled here, after this controller has
     * popped itself.
     */
    override fun handleBack(): Boolean {
        analyticsManager.track(Event.Interaction.TransferBalanceCloseTapped)
        router.popController(this)
        return true
    }

    /**
     * Present values are shown in bold Roboto and empty ones in the regular font. If getFont
     * returns null, the typeface is left unchanged.
     */
    private fun TextView.setAmountTypeface(isHavingAmount: Boolean) {
        val font = if (isHavingAmount) {
            R.font.roboto_bold
        } else {
            R.font.resource_font_roboto
        }
        ResourcesCompat.getFont(
            context,
            font
        )?.let {
            typeface = it
        }
    }

    companion object
}
