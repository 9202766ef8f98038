/*
 * Drives a screen for moving a currency balance between account types: the user picks an asset, a
 * source and a destination account and an amount, and the controller turns those actions into MVI
 * intents while rendering the presenter's view states. Input flows in through widget bindings and
 * PublishProcessors that intents() merges into one Flowable. State flows back through many
 * presenter.viewStates() subscriptions, each mapped to one field, deduplicated and moved to the
 * main thread before it touches a view. Views and bottom sheets are built in onBindView and
 * subscriptions are made in onAttach, so binding must come first. Asset and account pickers are
 * pushed as child controllers, and selections come back through the two listener methods.
 */
package com.obvator.poloniex.main.transferbalances2

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setVisible
import com.velrivex.design.extensions.setup
import com.velrivex.design.extensions.toLocaleSafeBigDecimal
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.TransferBalanceError
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TransferBalancesBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.CommonEvent
import com.obvator.poloniex.main.transferbalances2.TransferAccounts.AccountSelection
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.AmountChanged
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.AssetChanged
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.BackPressed
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.BalanceDestinationsToggle
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.ClearAccount
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.FromChanged
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.FutureEnableChanged
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.MarginEnableChanged
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.SelectedInputChanged
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.ToChanged
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.TransferClicked
import com.obvator.poloniex.main.transferbalances2.TransferBalancesEvent.TransferConfirmed
import com.obvator.poloniex.util.formatMoney
import com.obvator.poloniex.util.isNightTheme
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Implements both selection listeners so the pickers pushed from here can send their results back
 * through onAssetSelected and onAccountSelected.
 */
class TransferBalances2Controller : BaseController<TransferBalancesBinding>,
    MviView<TransferBalancesViewState>,
    AccountSelectionListener,
    AssetSelectionListener {

    /**
     * Must be injected before onAttach, which attaches this view to it and subscribes to its view
     * states.
     */
    lateinit var presenter: TransferBalancesPresenter
    /**
     * Its screenChanges() stream decides which controllers this screen pushes outside its own
     * pickers; it must be set before onAttach.
     */
    lateinit var navigationManager: NavigationManager

    /**
     * Built in onBindView, so showSuccessSheet is only valid after binding; its close callback
     * leaves the screen through the activity's back handling.
     */
    private lateinit var successBottomSheet: TransferBalanceSuccessBottomSheet
    /**
     * Shown only for Warning transfer errors; its primary button is what sends TransferConfirmed.
     */
    private lateinit var transferWarningBottomSheet: SimpleBottomSheet
    /**
     * Created in onBindView, added in onAttach and removed in onDetach with the same instance, so
     * all three must see the same object.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The percent pattern multiplies by 100, so 0.25 formats as "25%".
     */
    private val percentFormat = DecimalFormat("0%")
    /**
     * PublishProcessors keep no history, so an event pushed while intents() is not subscribed is
     * dropped.
     */
    private val selectedInputChangedProcessor = PublishProcessor.create<SelectedInputChanged>()
    private val backPressedProcessor = PublishProcessor.create<BackPressed>()
    private val transferConfirmedProcessor = PublishProcessor.create<TransferConfirmed>()
    private val futureEnableChangedProcessor = PublishProcessor.create<FutureEnableChanged>()
    private val marginEnableChangedProcessor = PublishProcessor.create<MarginEnableChanged>()
    private val assetChangedProcessor = PublishProcessor.create<AssetChanged>()
    private val clearAccountProcessor = PublishProcessor.create<ClearAccount>()
    private val fromChangedProcessor = PublishProcessor.create<FromChanged>()
    private val toChangedProcessor = PublishProcessor.create<ToChanged>()


    /**
     * No-argument constructor for framework recreation; it leaves the args Bundle empty.
     */
    @Suppress("unused")
    constructor() : super()

    /**
     * Both arguments may be null, and they are stored only in the args Bundle.
     */
    constructor(
        currencyCode: String?,
        module: Event.Navigation.TransferBalanceModule?
    ) : super(Bundle().apply {
        // Stored under "currency_code"; a null code is stored as a null entry.
        putString("currency_code", currencyCode)
        // The module is Serializable, so it survives in the Bundle across recreation.
        putSerializable("from", module)
    })

    override fun onBindView(view: View) {
        super.onBindView(view)
        with(binding.toolbar) {
            // The close action hides the keyboard before going back, so it does not stay open over
            // the previous screen.
            setup(ToolbarMode.CLOSE, onClickAction = {
                activity?.let {
                    ViewUtils.hideKeyboard(it)
                    it.onBackPressed()
                }
            })
        }

        // Only the finger lift reports the amount field as the selected input, so one tap sends
        // one SelectedInputChanged event and not one per move.
        binding.amountInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                selectedInputChangedProcessor.onNext(SelectedInputChanged(SelectedInput.AmountSelected))
            }

            // Returning false leaves the touch unconsumed, so the field still gets focus and
            // places the cursor as usual.
            false
        }

        // Built with the view's context, so it is recreated on every bind and never outlives the
        // view.
        successBottomSheet = TransferBalanceSuccessBottomSheet(view.context) {
            activity?.onBackPressed()
        }

        // The positive action tracks the confirmation and sends a DismissDialog intent through the
        // shared dismissDialogProcessor.
        transferWarningBottomSheet = SimpleBottomSheet(
            context = view.context,
            onPositiveActionClicked = {
                analyticsManager.track(Event.Interaction.TransferBalanceConfirmed)
                dismissDialogProcessor.onNext(CommonEvent.DismissDialog)
            }
        ).apply {
            val confirmText = view.context.getString(R.string.confirm_transfer)
            // The primary button sends TransferConfirmed to the presenter and then dismisses the
            // sheet itself.
            setPrimaryButton(confirmText) {
                analyticsManager.track(Event.Interaction.TransferBalanceClosed)
                transferConfirmedProcessor.onNext(TransferConfirmed)
                transferWarningBottomSheet.dismiss()
            }
            setSecondaryButton()
        }

        binding.amountInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Posting defers showing the keyboard until the focus change has finished, so the
                // keyboard targets a field that really holds focus.
                binding.amountInput.post { showAmountKeyboard() }
            } else {
                // Losing focus hides the keyboard, which also happens when applyAmountFocus clears
                // focus on a state change.
                activity?.let { ViewUtils.hideKeyboard(it) }
            }
        }

        // The chip labels come from the same ratios the fill methods multiply by, shown as 25%,
        // 50%, 75% and 100%.
        binding.amount25.text = percentFormat.format(BigDecimal(".25"))
        binding.amount50.text = percentFormat.format(BigDecimal(".5"))
        binding.amount75.text = percentFormat.format(BigDecimal(".75"))
        binding.amount100.text = percentFormat.format(BigDecimal("1"))

        // The listener is only created here; onLayoutChanged runs once it is registered in
        // onAttach.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged(view) }
        // The fiat container gets a fixed background per theme: black at night, a light grey
        // otherwise.
        if (isNightTheme(PoloniexApplication.instance.themeController)) {
            binding.fiatContainer.setBackgroundColor(Color.BLACK)
        } else {
            binding.fiatContainer.setBackgroundColor(Color.parseColor("#ECEFF0"))
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter is attached before any viewStates() subscription is made below.
        presenter.attachView(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // take(1) makes closeScreen run at most once per attach, even if later states still report
        // shouldClose.
        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::shouldClose)
            .filter { it }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::closeScreen)

        // The selected input drives focus, and focus changes in turn show or hide the keyboard
        // through the focus listener.
        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::selectedInput)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyAmountFocus)

        // Every distinct value, the first one included, feeds a FutureEnableChanged intent back to
        // the presenter; the boolean itself is not passed on.
        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::isFutureEnabled)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::emitFutureEnableChanged)

        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::isMarginEnabled)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::emitMarginEnableChanged)

        // Keyed on the pair, so the asset row renders again when either the currency or its max
        // balance changes.
        compositeDisposable += presenter.viewStates()
            .map { it.currency to it.maxBalance }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::renderSelectedAsset)

        // Deduplicated on the from field but the whole state is passed on, because
        // renderFromAccount reads vm.from itself.
        compositeDisposable += presenter.viewStates()
            .distinctUntilChanged(TransferBalancesViewState::from)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { renderFromAccount(view, it) }

        compositeDisposable += presenter.viewStates()
            .distinctUntilChanged(TransferBalancesViewState::to)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { renderToAccount(view, it) }

        // Keyed on the string form of the amount, so a state whose amount prints the same does not
        // re-render the field.
        compositeDisposable += presenter.viewStates()
            .distinctUntilChanged { vm: TransferBalancesViewState -> vm.amount?.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::renderAmount)

        // Chips are recomputed whenever the balance or the entered amount changes, including after
        // a chip click fills the field.
        compositeDisposable += presenter.viewStates()
            .map { it.maxBalance to it.amount }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updatePercentChips)

        // withLatestFrom drops a click that arrives before the presenter has emitted any state, so
        // chips do nothing until the first state.
        compositeDisposable += binding.amount25.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewStates()) { _, vm -> vm }
            .map { vm -> vm.maxBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { balance -> fillQuarterAmount(view, balance) }

        compositeDisposable += binding.amount50.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewStates()) { _, vm -> vm }
            .map { vm -> vm.maxBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { balance -> fillHalfAmount(view, balance) }

        compositeDisposable += binding.amount75.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewStates()) { _, vm -> vm }
            .map { vm -> vm.maxBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { balance -> fillThreeQuartersAmount(view, balance) }

        compositeDisposable += binding.amount100.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewStates()) { _, vm -> vm }
            .map { vm -> vm.maxBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { balance -> fillFullAmount(view, balance) }

        // Fills the whole max balance like the 100% chip, but through fillTransferAllAmount, which
        // records no analytics event.
        compositeDisposable += binding.transferAllBtn.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewStates()) { _, vm -> vm }
            .map { vm -> vm.maxBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { balance -> fillTransferAllAmount(view, balance) }

        // The picker gets the currency list and current currency from the latest state at the
        // moment of the click.
        compositeDisposable += binding.assetNameContainer.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewStates()) { _, vm -> vm }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { vm -> showAssetList(vm) }

        // Only toggles clickability; the click stream above stays subscribed either way.
        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::isAssetSelectable)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setAssetClickable)

        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::isAmountEditable)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setAmountInputEnabled)

        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::isTransferEnabled)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setSubmitEnabled)

        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::showSameAccountError)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showInfo ->
                if (showInfo) {
                    // When shown, the message takes the theme's orange colour if the attribute
                    // resolves; otherwise the text keeps its current colour.
                    val context = binding.errorMessage.context
                    isNightTheme(PoloniexApplication.instance.themeController)
                    val colorInt = context.getThemeColor(R.attr.colorOrange)
                    if (colorInt != null) {
                        binding.errorMessage.setTextColor(colorInt.toInt())
                    }
                    binding.errorMessage.setText(R.string.transfer_same_account)
                    binding.errorMessage.visibility = View.VISIBLE
                } else {
                    // Clearing the text as well as hiding it leaves no same-account message behind
                    // for other errors that reuse this view.
                    binding.errorMessage.text = ""
                    binding.errorMessage.visibility = View.GONE
                }
            }

        compositeDisposable += presenter.viewStates()
            .map(TransferBalancesViewState::isTransferVisible)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shouldBeVisible ->
                binding.transferButton.setVisible(shouldBeVisible)
            }

        // Deduplicating on successMessage before filtering nulls means the same message shows
        // again only after it has changed in between.
        compositeDisposable += presenter.viewStates()
            .distinctUntilChanged(TransferBalancesViewState::successMessage)
            .filter { vm -> vm.successMessage != null }
            .map { vm -> vm.successMessage!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showSuccessSheet)

        // Same pattern as the success stream: a non-null error is shown once per distinct value.
        compositeDisposable += presenter.viewStates()
            .distinctUntilChanged(TransferBalancesViewState::errorMessage)
            .filter { vm -> vm.errorMessage != null }
            .map { vm -> vm.errorMessage!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showErrorMessage)

        // Each distinct non-null transferError goes to handleTransferError, which picks its
        // handling by status.
        compositeDisposable += presenter.viewStates()
            .distinctUntilChanged(TransferBalancesViewState::transferError)
            .filter { vm -> vm.transferError != null }
            .map { vm -> vm.transferError!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error -> handleTransferError(view, error) }

        compositeDisposable += binding.fromClickContainer.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewStates()) { _, vm -> vm }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { vm ->
                showFromAccountList(vm)
            }

        compositeDisposable += binding.toClickContainer.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(presenter.viewStates()) { _, vm -> vm }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { vm ->
                showToAccountList(vm)
            }

        // Pushes controllers for screens from the navigation manager, pairing each screen with the
        // latest session.
        compositeDisposable += navigationManager.screenChanges()
            .onBackpressureLatest()
            .observeOn(AndroidSchedulers.mainThread())
            .withLatestFrom(sessionManager.session()) { screen, session ->
                screen to session.isFullySignedIn
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                val (screen, isLoggedIn) = pair
                // Logs each screen change before the login check decides whether to navigate.
                h.a.a.a_4.a("navigate to screen: $screen")
                // A screen that needs login is pushed only for a fully signed-in session; the rest
                // are ignored.
                if (!screen.requireLogin || isLoggedIn) {
                    // A null transaction for the screen means nothing is pushed.
                    val controller = BaseController.routerTransactionFor(screen)
                    if (controller != null) {
                        router?.pushController(controller)
                    }
                }
            }
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Detaching the presenter mirrors attachView in onAttach.
        presenter.detachView()
        // Removing the same listener instance keeps layout callbacks from reaching a detached
        // view.
        view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Always consumes the back press and only reports it as a BackPressed intent; the presenter's
     * state then decides, via shouldClose, whether the screen closes.
     */
    override fun handleBack(): Boolean {
        backPressedProcessor.onNext(BackPressed)
        return true
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // The binding is assigned here, so every binding access in onBindView and later runs after
        // view creation.
        binding = TransferBalancesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun screenName(): String = "Transfer Balances2 Controller"

    /**
     * Merges every user-input source into the one intent stream the presenter consumes; order in
     * the list does not matter for merge.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray(
            dismissDialogProcessor,
            selectedInputChangedProcessor,
            binding.amountInput.textChanges()
                .toFlowable(BackpressureStrategy.LATEST)
                .map {
                    // An empty field becomes a null amount, so clearing the text is reported as no
                    // amount and not as zero.
                    AmountChanged(
                        amount = if (it.isNotEmpty()) it.toString().toLocaleSafeBigDecimal() else null)
                }
                .doOnNext { analyticsManager.track(Event.Interaction.TransferBalanceAmountUpdated(it.amount)) },
            binding.transferButton.clicks()
                .toFlowable(BackpressureStrategy.LATEST)
                .map { TransferClicked }
                .doOnNext {
                    // Submitting tracks the tap and hides the keyboard before the presenter
                    // handles TransferClicked.
                    analyticsManager.track(Event.Interaction.TransferBalanceSubmitTapped)
                    activity?.let { ViewUtils.hideKeyboard(it) }
                },
            binding.switchAccountButton.clicks()
                .toFlowable(BackpressureStrategy.LATEST)
                .map { BalanceDestinationsToggle }
                .doOnNext(::onToggleClicked),
            transferConfirmedProcessor,
            futureEnableChangedProcessor,
            marginEnableChangedProcessor,
            assetChangedProcessor,
            clearAccountProcessor,
            fromChangedProcessor,
            toChangedProcessor,
            backPressedProcessor
        )
    }

    /**
     * A null currency from the picker is ignored, so the current asset is kept.
     */
    override fun onAssetSelected(currency: Currency?) {
        if (currency != null) {
            assetChangedProcessor.onNext(AssetChanged(currency))
        }
    }

    /**
     * isFrom picks the side; a null type clears that side through ClearAccount, otherwise the side
     * is set through an AccountSelection with the flags true and false.
     */
    override fun onAccountSelected(isFrom: Boolean, type: BalanceType?) {
        if (isFrom) {
            if (type != null) {
                fromChangedProcessor.onNext(FromChanged(AccountSelection(type, true, false)))
            } else {
                clearAccountProcessor.onNext(ClearAccount(true))
            }
        } else {
            if (type != null) {
                toChangedProcessor.onNext(ToChanged(AccountSelection(type, true, false)))
            } else {
                clearAccountProcessor.onNext(ClearAccount(false))
            }
        }
    }

    /**
     * Estimates the keyboard height as the part of the root view below the visible window frame.
     */
    private fun onLayoutChanged(view: View) {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val screenHeight = view.rootView.height
        // For example, a 2000 px root with a visible frame ending at 1400 gives 600 px, which is
        // above the 300 px limit, so the fiat container is shown.
        val keypadHeight = screenHeight - r.bottom

        // The keyboard is considered open when it covers more than 15% of the screen.
        if (keypadHeight > screenHeight * 0.15) {
            binding.fiatContainer.visibility = View.VISIBLE
            // Scrolling to the bottom keeps the content near the shown fiat container in view
            // above the keyboard.
            scrollToBottomDelayed(binding.contentScrollContainer)
        } else {
            binding.fiatContainer.visibility = View.GONE
        }
    }

    private fun scrollToBottomDelayed(scrollView: ScrollView) {
        // The 100 ms delay lets the layout settle after the visibility change before the scroll is
        // measured.
        scrollView.postDelayed({ scrollView.smoothScrollTo(0, scrollView.height) }, 100L)
    }

    private fun applyFont(view: TextView, selected: Boolean) {
        // Entered values and placeholders use different fonts.
        val fontRes = if (selected) 2131296263 else 2131296260
        // A font that cannot be loaded leaves the view's current typeface unchanged.
        val font = ResourcesCompat.getFont(view.context, fontRes)
        if (font != null) {
            view.typeface = font
        }
    }

    /**
     * Checks the one chip whose percentage matches the entered amount exactly, after all four are
     * cleared.
     */
    private fun updatePercentChips(input: Pair<Money, BigDecimal?>) {
        val (maxBalance, inputAmount) = input

        binding.amount25.isChecked = false
        binding.amount50.isChecked = false
        binding.amount75.isChecked = false
        binding.amount100.isChecked = false

        // A zero max balance is excluded here, so the division below never divides by zero.
        if (inputAmount != null && inputAmount.isPositive() && maxBalance.isGreaterThanZero()) {
            // Truncates the input to 8 decimals; for example 2.5 becomes 2.50000000.
            val inputWithoutFee = inputAmount.setScale(8, RoundingMode.DOWN)
            // The quotient keeps the input's 8-digit scale: 2.50000000 / 10 gives 0.25000000,
            // times 100 gives 25.000000, and truncation gives 25.
            val percentage = inputWithoutFee
                .divide(maxBalance.amount, RoundingMode.HALF_EVEN)
                .scaleByPowerOfTen(2)
                .setScale(0, RoundingMode.DOWN)

            // BigDecimal equality includes scale; setScale(0) above makes the result scale 0, like
            // BigDecimal(25), so a match is possible. Any other value, such as 33, checks no chip.
            when (percentage) {
                BigDecimal(25) -> binding.amount25.isChecked = true
                BigDecimal(50) -> binding.amount50.isChecked = true
                BigDecimal(75) -> binding.amount75.isChecked = true
                BigDecimal(100) -> binding.amount100.isChecked = true
            }
        }
    }

    /**
     * With no currency the row shows placeholders; otherwise it shows the code and the max balance
     * as crypto money.
     */
    private fun renderSelectedAsset(input: Pair<Currency?, Money>) {
        val (currency, maxBalance) = input

        val context = binding.balanceContainer.context
        if (currency == null) {
            binding.assetNameText.text = null
            applyFont(binding.assetNameText, selected = false)
            // The label ends in a dash while no asset is chosen.
            binding.fiatLabel.text = context.getString(R.string.amount) + "-"
            binding.fiatAmount.text = null
        } else {
            binding.assetNameText.text = currency.code
            applyFont(binding.assetNameText, selected = true)
            binding.fiatLabel.text = context.getString(R.string.amount)

            // A positive balance is shown with 8 decimals; zero or negative is shown with scale 0.
            val hasBalance = maxBalance.amount.isPositive()
            binding.fiatAmount.text = MoneyFormatter.formatMoney(
                context,
                maxBalance,
                MoneyFormatter.CurrencyType.CRYPTO,
                scale = if (hasBalance) 8 else 0
            )
        }
    }

    /**
     * Shows the source account's display name or, when none is chosen, a hint in the placeholder
     * font.
     */
    private fun renderFromAccount(
        view: View,
        vm: TransferBalancesViewState
    ) {
        val from = vm.from

        binding.fromAccountText.text = from?.balanceType?.run { displayName(view.context) }
        if (from == null) {
            binding.fromAccountText.setHint(R.string.select_account)
            applyFont(binding.fromAccountText, selected = false)
        } else {
            // The hint is cleared so it cannot show through once a name is set.
            binding.fromAccountText.hint = ""
            applyFont(binding.fromAccountText, selected = true)
        }
    }

    /**
     * Same rules as renderFromAccount, applied to the destination side.
     */
    private fun renderToAccount(
        view: View,
        vm: TransferBalancesViewState
    ) {
        val to = vm.to

        binding.toAccountText.text = vm.to?.balanceType?.run { displayName(view.context) }
        if (to == null) {
            binding.toAccountText.setHint(R.string.select_account)
            applyFont(binding.toAccountText, selected = false)
        } else {
            binding.toAccountText.hint = ""
            applyFont(binding.toAccountText, selected = true)
        }
    }

    /**
     * Never writes a non-null amount back into the field, so the user's typed text is not
     * reformatted while typing.
     */
    private fun renderAmount(it: TransferBalancesViewState) {
        when (it.amount) {
            null -> {
                // Skipping setText when the field is already empty avoids one more text change and
                // so one more AmountChanged intent.
                if (binding.amountInput.text.isNotEmpty()) {
                    binding.amountInput.setText(null)
                }

                applyFont(binding.amountInput, selected = false)
            }
            else -> applyFont(binding.amountInput, selected = true)
        }
    }

    private fun setAssetClickable(clickable: Boolean) {
        binding.assetNameContainer.isClickable = clickable
    }

    /**
     * Disables both the container's clicks and the field itself, so no text can be entered while
     * the amount is not editable.
     */
    private fun setAmountInputEnabled(enabled: Boolean) {
        binding.amountInputContainer.isClickable = enabled
        binding.amountInput.isEnabled = enabled
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.transferButton.isEnabled = enabled
    }

    private fun showAssetList(vm: TransferBalancesViewState) {
        activity?.let { ViewUtils.hideKeyboard(it) }
        // The picker gets the full currency list and the current selection from the state passed
        // in.
        val assetPickerController = AssetListController(vm.currencies, vm.currency)
        // Setting this controller as target is how the picker can reach onAssetSelected after the
        // selection.
        assetPickerController.targetController = this@TransferBalances2Controller
        router?.pushController(RouterTransaction
            .with(assetPickerController)
            .pushChangeHandler(c_2(false))
            .popChangeHandler(c_2()))
    }

    private fun showFromAccountList(vm: TransferBalancesViewState) {
        activity?.let { ViewUtils.hideKeyboard(it) }
        // The same list controller serves both sides: visibleFrom picks the side, and both current
        // selections are passed in.
        val listController = AccountListController(
            visibleFrom = true,
            from = vm.from?.balanceType,
            to = vm.to?.balanceType)
        listController.targetController = this@TransferBalances2Controller
        router?.pushController(RouterTransaction
            .with(listController)
            .pushChangeHandler(c_2(false))
            .popChangeHandler(c_2()))
    }

    private fun showToAccountList(vm: TransferBalancesViewState) {
        activity?.let { ViewUtils.hideKeyboard(it) }

        val listController = AccountListController(
            visibleFrom = false,
            from = vm.from?.balanceType,
            to = vm.to?.balanceType)
        listController.targetController = this@TransferBalances2Controller
        router?.pushController(RouterTransaction
            .with(listController)
            .pushChangeHandler(c_2(false))
            .popChangeHandler(c_2()))
    }

    /**
     * Does nothing when the controller has no activity.
     */
    private fun showAmountKeyboard() {
        activity?.let { ViewUtils.showKeyboard(it, binding.amountInput) }
    }

    /**
     * Sets the field to a quarter of the max balance, for example 10 becomes 2.50; the text change
     * then sends AmountChanged like typing would.
     */
    private fun fillQuarterAmount(view: View, balance: Money) {
        analyticsManager.track(Event.Interaction.TransferBalancePercentageTapped("25%"))
        binding.amountInput.setText(MoneyFormatter.formatAmount(
            view.context,
            balance.amount.multiply(BigDecimal("0.25"))))
    }

    /**
     * Half of the max balance, for example 10 becomes 5.0, sent on through the field's text
     * changes.
     */
    private fun fillHalfAmount(view: View, balance: Money) {
        analyticsManager.track(Event.Interaction.TransferBalancePercentageTapped("50%"))
        binding.amountInput.setText(MoneyFormatter.formatAmount(
            view.context,
            balance.amount.multiply(BigDecimal("0.5"))))
    }

    /**
     * Three quarters of the max balance, for example 10 becomes 7.50.
     */
    private fun fillThreeQuartersAmount(view: View, balance: Money) {
        analyticsManager.track(Event.Interaction.TransferBalancePercentageTapped("75%"))
        binding.amountInput.setText(MoneyFormatter.formatAmount(
            view.context,
            balance.amount.multiply(BigDecimal("0.75"))))
    }

    /**
     * The full max balance, with the same analytics as the other chips.
     */
    private fun fillFullAmount(view: View, balance: Money) {
        analyticsManager.track(Event.Interaction.TransferBalancePercentageTapped("100%"))
        binding.amountInput.setText(MoneyFormatter.formatAmount(
            view.context,
            balance.amount))
    }

    private fun fillTransferAllAmount(view: View, balance: Money) {
        binding.amountInput.setText(MoneyFormatter.formatAmount(
            view.context,
            balance.amount))
    }

    /**
     * Shows the message and starts a 3-second timer that closes the sheet; the timer is held in
     * compositeDisposable with the other subscriptions.
     */
    private fun showSuccessSheet(message: String) {
        analyticsManager.track(Event.Navigation.ResetNavigation)
        successBottomSheet.setMessage(message)
        successBottomSheet.show()

        compositeDisposable += Flowable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::dismissSuccessSheet)
    }

    /**
     * The timer's tick value is not used; only its arrival matters.
     */
    private fun dismissSuccessSheet(aLong: Long) {
        successBottomSheet.dismiss()
    }

    private fun showErrorMessage(error: String) {
        showDebugMessage(message = error)
    }

    /**
     * Called at most once per attach because of take(1) on shouldClose; it records the finish and
     * pops this controller.
     */
    private fun closeScreen(close: Boolean) {
        analyticsManager.track(Event.Interaction.TransferBalanceFinished)
        router.popController(this)
    }

    /**
     * Only changes focus when it differs from the state, so a state repeat does not refocus the
     * field or reopen the keyboard.
     */
    private fun applyAmountFocus(focus: SelectedInput) {
        if (focus is SelectedInput.AmountSelected) {
            if (!binding.amountInput.hasFocus()) {
                binding.amountInput.requestFocus()
            }
        } else if (binding.amountInput.hasFocus()) {
            binding.amountInput.clearFocus()
        }
    }

    /**
     * Sends a FutureEnableChanged event back as an intent on each distinct flag value.
     */
    private fun emitFutureEnableChanged(enabled: Boolean) {
        futureEnableChangedProcessor.onNext(FutureEnableChanged)
    }

    /**
     * Same feedback as emitFutureEnableChanged, for the margin flag.
     */
    private fun emitMarginEnableChanged(enabled: Boolean) {
        marginEnableChangedProcessor.onNext(MarginEnableChanged)
    }

    private fun onToggleClicked(e: BalanceDestinationsToggle) {
        // Intentionally does nothing.
    }

    /**
     * Picks the reaction by status: Generic shows a debug message, Warning asks for confirmation,
     * Amount marks the amount field.
     */
    private fun handleTransferError(
        view: View,
        error: TransferBalanceError
    ) {
        when (error.status) {
            TransferBalanceError.Status.Generic -> {
                analyticsManager.track(Event.Error.TransferBalanceError2(Event.Error.ErrorType.GenericError))
                showDebugMessage(message = error.message)
            }
            TransferBalanceError.Status.Warning -> {
                analyticsManager.track(Event.Error.TransferBalanceError2(Event.Error.ErrorType.MarginConfirmationNeeded))
                // The warning sheet is shown only when the error has a message; otherwise
                // showDebugMessage runs with its default arguments.
                error.message?.let { message ->
                    transferWarningBottomSheet.apply {
                        setMessage(message)
                        show()
                    }
                } ?: showDebugMessage()
            }
            TransferBalanceError.Status.Amount -> {
                analyticsManager.track(Event.Error.TransferBalanceError2(Event.Error.ErrorType.AmountError))
                // The orange outline is applied only if the colour attribute resolves; the cast
                // expects the amount view's background to be a GradientDrawable.
                val colorInt = view.context.getThemeColor(R.attr.colorOrange)
                if (colorInt != null) {
                    (binding.amountView.background as GradientDrawable)
                        .setStroke(ViewUtils.dpToPx(1f), colorInt.toInt())
                }
                // The error text goes into the same errorMessage view used for the same-account
                // message, and it is made visible.
                binding.errorMessage.text = error.message
                binding.errorMessage.visibility = View.VISIBLE
            }
        }
    }

    companion object

}
