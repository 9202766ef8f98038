/*
 * Runs a withdrawal form as an MVI view. Text edits, clicks and one-off signals are merged into a
 * single intent stream for WithdrawalPresenter. Each slice of the presenter's state stream is
 * mapped, de-duplicated and rendered on the main thread. onBindView wires listeners, starts the
 * network chip subscription for the view's lifetime, attaches the presenter and then pushes the
 * starting signals; onAttach opens the renderers for one attach cycle, and onDetach clears error
 * styling and detaches the presenter. Validation errors arrive through state or through
 * onAuthError and tint the field they concern, while scanning, onboarding and review are separate
 * controllers pushed on the router.
 */
package com.obvator.poloniex.main.withdrawal.v2

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.i.c_2
import com.bluelinelabs.conductor.i.d_2
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.isBiometricSupported
import com.velrivex.design.extensions.resolveAttrColor
import com.velrivex.design.extensions.resolveAttrValue
import com.velrivex.design.extensions.setup
import com.velrivex.design.extensions.toLocaleSafeBigDecimal
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.depositWithdrawal.AuthenticationError
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Customer.OnboardingStatus
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.WithdrawalInfo as Info
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.textChanges
import com.cylabex.utils.number.DecimalPrecision
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NetworkChipBinding
import com.obvator.poloniex.databinding.WithdrawalV2Binding
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.isBiometricLoginEnabled
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.activity.ActivityControllerFactory
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.pii.PiiController
import com.obvator.poloniex.main.withdrawal.AssetState
import com.obvator.poloniex.main.withdrawal.AuthErrorListener
import com.obvator.poloniex.main.withdrawal.WithdrawNavigator
import com.obvator.poloniex.main.withdrawal.WithdrawalAuthError
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.AddressChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.AddressQrCodeClicked
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.AmountChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.MemoIdChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.NetworkSelected
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.PasswordChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.QrCodeEnabledChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.ReloadBtnClicked
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.ShowHidePasswordClicked
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.SupportBiometrics
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.TransactionFeeRetryClicked
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.UseFingerprintChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.WithdrawalAuthErrorChangedEvent
import com.obvator.poloniex.main.withdrawal.WithdrawalNetwork
import com.obvator.poloniex.main.withdrawal.WithdrawalPresenter
import com.obvator.poloniex.main.withdrawal.WithdrawalState
import com.obvator.poloniex.main.withdrawal.review.ReviewWithdrawalController
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeController
import com.obvator.poloniex.main.withdrawal.scancode.ScanResultListener
import com.obvator.poloniex.model.ProposedWithdrawal
import com.obvator.poloniex.utils.fadeHeightIn
import com.obvator.poloniex.utils.fadeHeightOut
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.PublishProcessor
import java.math.BigDecimal
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Holds no form data of its own: every value shown comes from presenter state, and every user
 * action leaves as an intent or a pushed controller. The Bundle constructor stores the currency
 * code and entry point in args; the no-arg constructor leaves args empty, so the screen then falls
 * back to defaults.
 */
class WithdrawalV2Controller : BaseController<WithdrawalV2Binding>,
    MviView<WithdrawalState>, ScanResultListener, AuthErrorListener {

    /**
     * Must be assigned from outside before onBindView runs, because onBindView subscribes to
     * presenter.states() and calls attach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: WithdrawalPresenter

    /**
     * Set in onContextAvailable and read by the bottom sheet built in onBindView and by nearly
     * every renderer, so it has to be assigned before the view is bound.
     */
    private lateinit var mContext: Context

    /**
     * Wraps filterDecimalInput as an InputFilter; onBindView installs it as the only filter on the
     * amount field.
     */
    private fun createAmountFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            filterDecimalInput(source, start, end, dest, dstart, dend)
        }
    }

    // Rejects a second decimal separator, the other locale's separator and more than 8 fraction digits.
    private fun filterDecimalInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Read from the default locale on each keystroke, so the accepted separator follows the
        // locale at the time of typing.
        val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
        // parts[1] is the fraction part of the text already in the field, before this edit is
        // applied.
        val parts = dest.split(decimalSeparator)
        // Is -1 when there is no separator yet; tooManyDecimals is then false, so this index is
        // never compared.
        val separatorIndex = dest.indexOf(decimalSeparator)
        // Rejects the whole inserted text, so pasting "1.5" into a field holding "2.0" inserts
        // nothing.
        val duplicateSeparator = dest.contains(decimalSeparator) && source.contains(decimalSeparator)
        // Example with '.' as separator: dest "0.12345678" has 8 fraction digits, so a digit typed
        // at dstart 5 (after index 1) is dropped, while a digit typed at dstart 0 into the integer
        // part is still accepted.
        val tooManyDecimals = parts.size > 1 && parts[1].length >= 8
        // In a '.' locale any ',' in the inserted text rejects all of it (pasting "1,000.5" yields
        // nothing); in a ',' locale a '.' does the same.
        val otherSeparator = if (decimalSeparator == '.') "," else "."
        val hasOtherSeparator = source.contains(otherSeparator)
        // Returning "" discards the inserted text; returning source keeps it unchanged.
        return if (duplicateSeparator || (tooManyDecimals && dstart > separatorIndex) || hasOtherSeparator) "" else source
    }

    override val title: String
        get() = "WithdrawalV2 Controller"

    /**
     * Carries whether the device has a camera; emitted once from checkCameraSupport. Like every
     * processor here it is a PublishProcessor, which does not replay, so a value reaches only the
     * subscribers present at the moment it is pushed.
     */
    private val qrCodeEnabledProcessor = PublishProcessor.create<QrCodeEnabledChanged>()
    /**
     * Fed by onAuthError, so errors reported by other screens, such as review, come back to the
     * presenter as intents.
     */
    private val authErrorChangedProcessor = PublishProcessor.create<WithdrawalAuthErrorChangedEvent>()
    /**
     * Signals a tap on the scan button; it is sent whether or not camera permission is granted.
     */
    private val addressQrCodeClickedProcessor = PublishProcessor.create<AddressQrCodeClicked>()
    /**
     * Chip indices picked by the user, plus the initial NetworkSelected(0); intents() uses it both
     * directly and as the trigger for the fee retry.
     */
    private val selectNetworkProcessor = PublishProcessor.create<NetworkSelected>()
    /**
     * Not part of intents(): scan results are only rendered by the onAttach subscription, which
     * writes them into the address field, and that text then reaches the presenter through the
     * field's own text stream.
     */
    private val qrCodeResultProcessor = PublishProcessor.create<String>()
    /**
     * Emits the fingerprint switch state on each toggle.
     */
    private val useFingerprintProcessor = PublishProcessor.create<UseFingerprintChanged>()
    /**
     * Pushed by updateBiometricVisibility when biometric login is already enabled and supported.
     */
    private val supportBiometricsProcessor = PublishProcessor.create<SupportBiometrics>()

    /**
     * Built in onBindView before the presenter is attached, so showPaymentIdField can call setHint
     * on it as soon as withdrawal info arrives.
     */
    private lateinit var paymentIdHintBottomSheet: SimpleBottomSheet

    /**
     * Leaves args empty, so onBindView reads "--" as the currency code and a null entry point.
     */
    constructor() : super()

    constructor(
        currencyCode: String,
        from: Event.Navigation.WithdrawModule
    ) : super(
        Bundle().apply {
            // These keys are read back in onBindView; the entry point goes in as a Serializable.
            putString("currency_code", currencyCode)
            putSerializable("from", from)
        }
    )

    override fun onBindView(view: View) {
        super.onBindView(view)
        // "--" is shown, and tracked, when no currency code was passed.
        val currencyCode = args.getString("currency_code", "--")
        // Null when the no-arg constructor was used, so the back button then takes the branch that
        // pushes the coin list.
        val from = args.getSerializable("from")

        binding.currencyCodeTitle.text = currencyCode
        // The currency code is lowercased with the default locale before it goes into the
        // analytics event.
        analyticsTracker.track(Event.WithdrawEvent.SawWithdraw(currencyCode.toLowerCase(Locale.getDefault())))

        // First lambda handles navigation back and the second the menu; the menu handler opens the
        // activity list on its Wallet tab.
        binding.toolbar.setup(
            ToolbarMode.BACK,
            view.context.getString(R.string.withdrawal_title, currencyCode),
            R.menu.menu_withdrawal,
            {
                activity?.let {
                    // The keyboard is hidden first so it does not stay open over the previous
                    // screen.
                    ViewUtils.hideKeyboard(it)
                    it.onBackPressed()
                }
            },
            {
                router?.let {
                    it.pushController(
                        ActivityControllerFactory.create(ActivityTabView.ActivityTabType.Wallet, R.id.userWalletList)
                            .asTransaction(c_2(), c_2())
                    )
                }
                true
            }
        )

        // Assigning a new array replaces any filters the layout already set on the amount field.
        binding.amountInput.filters = arrayOf(createAmountFilter())

        binding.backButton.setOnClickListener {
            // Coming from the coin list, back simply pops; from anywhere else it pushes the coin
            // list, so back always leads to that list.
            if (from is Event.Navigation.WithdrawModule.WithdrawCoinList) {
                activity?.onBackPressed()
            } else {
                router?.pushController(WithdrawNavigator.toCoinList().asTransaction(e_2(), e_2()))
            }
        }
        binding.scanButton.setOnClickListener {
            activity?.let {
                // When permission is missing this only asks for it; the scanner opens later from
                // onRequestPermissionsResult.
                requestCameraAndScan(it, REQUEST_CODE_CAMERA)
                addressQrCodeClickedProcessor.onNext(AddressQrCodeClicked)
            }
        }
        binding.fingerprintSwitch.setOnCheckedChangeListener { _, isChecked -> useFingerprintProcessor.onNext(UseFingerprintChanged(isChecked)) }
        // Chip ids are the network indices set in populateNetworks, so checkedId is an index into
        // the network list.
        binding.networkChipGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != View.NO_ID) {
                selectNetworkProcessor.onNext(NetworkSelected(checkedId))
            }
        }

        // The dismiss callback does nothing; the OK button closes the sheet, and its hint text is
        // filled in later by showPaymentIdField.
        paymentIdHintBottomSheet = SimpleBottomSheet(mContext, onDismiss = {}).apply {
            setTitle(mContext.getString(R.string.withdrawal_payment_id_hint_title))
            setPositiveButton(mContext.getString(R.string.ok)) {
                dismiss()
            }
        }
        binding.paymentIdHintButton.setOnClickListener {
            paymentIdHintBottomSheet.show()
        }

        // Kept in viewDisposables rather than attachDisposables, so the chips are not rebuilt on
        // every attach. It is keyed only on the network list, so a change of currency with the
        // same list leaves the existing chips and their selection as they are.
        viewDisposables.add(presenter.states()
            .filter { it.isEnabled && !it.networks.isNullOrEmpty() && it.currency != null }
            .map { it.networks!! to it.currency!! }
            .distinctUntilChanged { (networks, _) -> networks }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (networks, currency) -> populateNetworks(networks, currency) })

        // The network subscription above is set up first, so the first state carrying networks
        // already finds a renderer.
        presenter.attach(this)

        // Selects the first network by default. These starting signals go out after attach, since
        // their processors do not replay to later subscribers.
        selectNetworkProcessor.onNext(NetworkSelected(0))
        checkCameraSupport(view.context)
        detectClipboardPaste(view.context)
        // Run on every bind, so turning on biometric login elsewhere is reflected the next time
        // the view is bound.
        updateBiometricVisibility(view.context)
    }

    /**
     * Merges every user-driven intent into one Flowable for the presenter. Each text stream is
     * de-duplicated on its string content, because successive CharSequence instances with equal
     * text would otherwise count as changes, and LATEST backpressure keeps only the newest value
     * when the presenter falls behind.
     */
    override fun intents(): Flowable<MviIntent> {
        // An empty amount becomes BigDecimal.ZERO and any other amount goes through
        // toLocaleSafeBigDecimal. The final combineLatest sends TransactionFeeRetryClicked once
        // the address has paused for 1.5 s while non-blank and a network has been selected, and
        // again whenever either side emits. For example, typing an address and pausing yields one
        // retry, and then picking another chip yields a second retry with the same address.
        return Flowable.mergeArray(
            qrCodeEnabledProcessor,
            addressQrCodeClickedProcessor,
            selectNetworkProcessor,
            useFingerprintProcessor,
            supportBiometricsProcessor,
            authErrorChangedProcessor,
            binding.amountInput.textChanges()
                .distinctUntilChanged { amount -> amount.toString() }
                .toFlowable(BackpressureStrategy.LATEST)
                .map { amount -> AmountChanged(if (amount.isEmpty()) BigDecimal.ZERO else amount.toString().toLocaleSafeBigDecimal()) },
            binding.addressInput.textChanges()
                .distinctUntilChanged { address -> address.toString() }
                .toFlowable(BackpressureStrategy.LATEST)
                .map { address -> AddressChanged(address.toString()) },
            binding.passwordInput.textChanges()
                .distinctUntilChanged { password -> password.toString() }
                .toFlowable(BackpressureStrategy.LATEST)
                .map { password -> PasswordChanged(password.toString()) },
            binding.paymentIdInput.textChanges()
                .distinctUntilChanged { memoId -> memoId.toString() }
                .toFlowable(BackpressureStrategy.LATEST)
                .map { memoId -> MemoIdChanged(memoId.toString()) },
            binding.reloadBtn.clicks()
                .toFlowable(BackpressureStrategy.LATEST)
                .map { ReloadBtnClicked },
            binding.showPasswordBtn.clicks()
                .toFlowable(BackpressureStrategy.LATEST)
                .map { ShowHidePasswordClicked },
            Flowable.combineLatest(
                binding.addressInput.textChanges()
                    .debounce(1500, TimeUnit.MILLISECONDS)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .filter { it.isNotBlank() },
                selectNetworkProcessor,
                BiFunction { _: CharSequence, _: NetworkSelected -> TransactionFeeRetryClicked }
            )
                .map { it }
        )
    }

    /**
     * Called by ScanCodeController, which gets this controller as its target; the result is
     * applied to the view on the main thread.
     */
    override fun onScanResult(result: String) {
        qrCodeResultProcessor.onNext(result)
    }

    /**
     * Each subscription below renders one slice of state on the main thread. Most first apply
     * distinctUntilChanged, so a new state only touches the views whose slice actually changed.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        attachDisposables.add(presenter.states()
            .map { it.isLoading }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showLoading))

        // Shows the address actions only while the address is blank; updateAddressActions further
        // down animates the same container whenever paymentIdLength is known.
        attachDisposables.add(presenter.states()
            .map { it.address }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::toggleAddressActions))

        // Uses the latest state that has an asset, so taps before any such state are dropped. The
        // balance is written into the amount field, and the resulting text change sends
        // AmountChanged like a typed value. The clicks are subscribed on the main thread because
        // they are listened for on a view.
        attachDisposables.add(binding.amountAllBtn.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(
                presenter.states().filter { it.asset != null },
                BiFunction<Unit, WithdrawalState, Money> { _, vm -> vm.asset!!.balance }
            )
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(::fillMaxAmount))

        attachDisposables.add(presenter.states()
            .map { it.withdrawEnabled }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setWithdrawButtonEnabled))

        // Not de-duplicated, so labels and balance are redrawn on every state that carries an
        // asset.
        attachDisposables.add(presenter.states()
            .filter { it.asset != null }
            .map { it.asset!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showAvailableBalance))

        // Keyed on minimumFee but hands the whole state to showMinimumFee.
        attachDisposables.add(presenter.states()
            .distinctUntilChanged { vm -> vm.minimumFee }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showMinimumFee))

        attachDisposables.add(presenter.states()
            .map { it.isVerified }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::toggleScanButton))

        // Pairs the address with the payment id length, so the animation re-runs when either of
        // them changes.
        attachDisposables.add(presenter.states()
            .filter { it.paymentIdLength != null }
            .map { it.address to it.paymentIdLength!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateAddressActions))

        attachDisposables.add(qrCodeResultProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onQrCodeResult))

        attachDisposables.add(presenter.states()
            .filter { it.withdrawalInfo != null }
            .map { it.withdrawalInfo!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showPaymentIdField))

        // The hint shows the larger of the withdrawal minimum and the minimum fee; with a minimum
        // of 0.001 and a fee of 0.0005, the hint shows 0.001.
        attachDisposables.add(presenter.states()
            .filter { it.withdrawalInfo != null || it.minimumFee != null }
            .map { DecimalPrecision.of(it.withdrawalInfo?.minimum).max(DecimalPrecision.of(it.minimumFee)) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showAmountHint))

        attachDisposables.add(presenter.states()
            .filter { it.money != null }
            .map { it.money!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showDailyRemainingLimit))

        // The filter guarantees that customer and its onboarding status are non-null before the
        // cast.
        attachDisposables.add(presenter.states()
            .filter { it.customer?.onboardingStatus != null }
            .map { it.customer!!.onboardingStatus as OnboardingStatus }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::bindOnboardingButton))

        // Passes only states that carry network info or a currency, so the loading toggle waits
        // for one of them.
        attachDisposables.add(presenter.states()
            .filter { it.networkInfo != null || it.currency != null }
            .map { it.isNetworkLoading }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::toggleNetworkLoading))

        // Pairs a withdraw tap with the latest state holding a proposed withdrawal; taps made
        // before such a state exists are dropped.
        attachDisposables.add(binding.withdrawBtn.clicks()
            .toFlowable(BackpressureStrategy.LATEST)
            .withLatestFrom(
                presenter.states().filter { it.proposedWithdrawal != null },
                BiFunction<Unit, WithdrawalState, Pair<ProposedWithdrawal, String>> { _, vm ->
                    val details = vm.proposedWithdrawal!!
                    // Prefers the resolved currency's code and falls back to the code held in
                    // state when no currency is loaded.
                    val asset = vm.currency?.code ?: vm.currencyCode
                    details to asset
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::openReviewWithdrawal))

        attachDisposables.add(presenter.states()
            .map { it.passwordVisible }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::togglePasswordVisibility))

        attachDisposables.add(presenter.states()
            .map { it.balance }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showBalance))

        // Pairs the address state with the field's focus, and RxBinding's focus stream emits the
        // current focus on subscribe, so the pair forms at once. The error is drawn only when the
        // address is non-blank and the field has lost focus, so the user is not interrupted while
        // typing. This block never clears the error; that happens in the reset subscription once
        // authError becomes null.
        attachDisposables.add(Flowable.combineLatest(
            presenter.states()
                .distinctUntilChanged { state -> state.address to state.authError },
            binding.addressInput.focusChanges().toFlowable(BackpressureStrategy.BUFFER),
            BiFunction { vm: WithdrawalState, hasFocus: Boolean -> vm to hasFocus }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (vm, hasFocus) ->
                val address = vm.address
                val error = vm.authError
                if (error?.error == AuthenticationError.ADDRESS_ERROR && !address.isBlank() && !hasFocus) {
                    // 1 dp border in the theme's error color.
                    val thickness = ViewUtils.dpToPx(1.0f)
                    // If colorError does not resolve, the border and text keep their colors, but
                    // the error message is still shown.
                    val colorAttrRes = view.context.resolveAttrValue(R.attr.colorError)?.toInt()
                    colorAttrRes?.let { color ->
                        (binding.addressContainer.background as GradientDrawable).setStroke(thickness, color)
                        binding.addressInput.setTextColor(color)
                    }
                    binding.addressErrorText.text = error.message
                    binding.addressErrorText.visibility = View.VISIBLE
                }
            })

        // Same scheme for the amount field, limited to the amount and not-enough-amount errors.
        // The triple carries the error, the same minimum used for the hint and the currency code,
        // so the message can quote them.
        attachDisposables.add(Flowable.combineLatest(
            binding.amountInput.focusChanges().toFlowable(BackpressureStrategy.BUFFER),
            presenter.states()
                .distinctUntilChanged { vm -> vm.authError },
            BiFunction { hasFocus: Boolean, vm: WithdrawalState ->
                hasFocus to Triple(
                    vm.authError,
                    DecimalPrecision.of(vm.withdrawalInfo?.minimum).max(DecimalPrecision.of(vm.minimumFee)),
                    vm.currencyCode
                )
            }
        )
            .filter { (_, data) ->
                data.first?.error == AuthenticationError.AMOUNT_ERROR ||
                        data.first?.error == AuthenticationError.NOT_ENOUGH_AMOUNT_ERROR
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (hasFocus, data) ->
                if (!hasFocus) {
                    val (error, minimum, code) = data
                    val thickness = ViewUtils.dpToPx(1.0f)
                    val colorAttrRes = view.context.resolveAttrValue(R.attr.colorError)?.toInt()
                    colorAttrRes?.let { color ->
                        (binding.amountContainer.background as GradientDrawable).setStroke(thickness, color)
                        binding.amountInput.setTextColor(color)
                    }
                    // Two message keys map to localized strings, and "amount_too_small" is filled
                    // with the minimum and the code, for example minimum 0.001 and code "BTC". Any
                    // other message is shown as it is.
                    binding.amountErrorText.text = when (error?.message) {
                        "amount_too_large" -> mContext.getString(R.string.error_amount_too_large)
                        "amount_too_small" -> mContext.getString(R.string.error_amount_too_small, minimum, code)
                        else -> error?.message
                    }
                    binding.amountErrorText.visibility = View.VISIBLE
                }
            })

        // Renders only while the form is enabled, and re-renders when the warning info, the
        // address or the shown flag changes.
        attachDisposables.add(presenter.states()
            .filter { it.isEnabled }
            .map { Triple(it.warningInfo, it.address, it.isWarningShown) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showWithdrawalWarning))

        // Handles every error not already tied to the address or amount field. Payment id and
        // password errors tint their own field; a state whose error kind is null but whose message
        // is non-blank opens a dialog instead.
        attachDisposables.add(presenter.states()
            .filter {
                // A null authError passes this filter as well; those states are then
                // de-duplicated, so clearing an error arrives here once.
                it.authError?.error != AuthenticationError.ADDRESS_ERROR &&
                        it.authError?.error != AuthenticationError.AMOUNT_ERROR &&
                        it.authError?.error != AuthenticationError.NOT_ENOUGH_AMOUNT_ERROR
            }
            .distinctUntilChanged { state -> state.authError }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val authError = it.authError
                val error = authError?.error
                if (error != null) {
                    val thickness = ViewUtils.dpToPx(1.0f)
                    if (error == AuthenticationError.PAYMENT_ID_ERROR) {
                        val colorAttrRes = view.context.resolveAttrValue(R.attr.colorError)?.toInt()
                        colorAttrRes?.let { color ->
                            (binding.paymentIdInput.background as GradientDrawable).setStroke(thickness, color)
                            binding.paymentIdInput.setTextColor(color)
                        }
                        binding.paymentIdErrorText.text = authError.message
                        binding.paymentIdErrorText.visibility = View.VISIBLE
                    } else if (error == AuthenticationError.INVALID_PASSWORD || error == AuthenticationError.REQUIRE_PASSWORD) {
                        val colorAttrRes = view.context.resolveAttrValue(R.attr.colorError)?.toInt()
                        colorAttrRes?.let { color ->
                            (binding.passwordContainer.background as GradientDrawable).setStroke(thickness, color)
                            binding.passwordInput.setTextColor(color)
                        }
                        binding.passwordErrorText.text = authError.message
                        binding.passwordErrorText.visibility = View.VISIBLE
                    }
                } else if (authError?.message?.isNotBlank() == true) {
                    // Shows an error dialog for a message that is not tied to any field.
                    showErrorDialog(message = authError.message)
                }
            })

        // Fires when authError changes to null, because the de-duplication comes before the
        // filter; it also fires on a first state without an error. This is the only place field
        // error styling is removed while attached.
        attachDisposables.add(presenter.states()
            .distinctUntilChanged { state -> state.authError }
            .filter { it.authError == null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resetInputColors(view.context)
            })

        // Fires for each distinct non-null network and replaces the loading or warning row with
        // the network status.
        attachDisposables.add(presenter.states()
            .filter { it.network != null }
            .map { it.network!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showNetworkInfo))

        // distinctUntilChanged comes before the filter, so a failure that follows a successful
        // reload differs from the state before it and draws the no-network view again.
        attachDisposables.add(presenter.states()
            .distinctUntilChanged { state -> state.fetchError to state.networkWithdrawalInfo }
            .filter { it.fetchError != null && it.networkWithdrawalInfo == null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showNoNetworkState(it) })
    }

    /**
     * A null message becomes an empty string, and the error is sent to the presenter as an intent
     * rather than drawn here.
     */
    override fun onAuthError(error: AuthenticationError, message: String?) {
        val authError = WithdrawalAuthError(error, message ?: "")
        authErrorChangedProcessor.onNext(WithdrawalAuthErrorChangedEvent(authError))
    }

    /**
     * Stores the context for the renderers and the bottom sheet, which use it instead of
     * view.context.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        mContext = context
    }

    /**
     * Clears error borders and texts before detaching, so a view that is shown again starts
     * without stale error styling; the presenter is detached last.
     */
    override fun onDetach(view: View) {
        resetInputColors(view.context)
        super.onDetach(view)
        presenter.detach()
    }

    /**
     * Only the first result is checked, since only CAMERA is requested. On a grant,
     * requestCameraAndScan runs again, now finds the permission and opens the scanner; a denial
     * does nothing.
     */
    @TargetApi(23)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (REQUEST_CODE_CAMERA == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity?.let { requestCameraAndScan(it, requestCode) }
            }
        }
    }

    /**
     * Inflates the view binding here; every other method reads binding, so it has to exist before
     * anything below runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = WithdrawalV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Rebuilds the chips from scratch with each chip's id set to its list index. It then checks
     * the chip of the current currency, or chip 0 when the currency is not in the list, because
     * indexOf returns -1 and max turns that into 0. Checking the chip fires the group listener,
     * which sends NetworkSelected with that index.
     */
    private fun populateNetworks(networks: List<Currency>, currency: Currency) {
        binding.networkChipSection.visibility = View.VISIBLE
        if (binding.networkChipGroup.childCount > 0) {
            // The check is cleared before the views are removed; the NO_ID event this causes is
            // ignored by the listener.
            binding.networkChipGroup.clearCheck()
            binding.networkChipGroup.removeAllViews()
        }
        networks.forEachIndexed { index, network ->
            NetworkChipBinding.inflate(LayoutInflater.from(binding.root.context), binding.networkChipGroup, true).root.apply {
                text = network.displayBlockchain
                id = index
            }
        }
        binding.networkChipGroup.check(max(networks.indexOf(currency), 0))
    }

    private fun setWithdrawButtonEnabled(withdrawEnabled: Boolean) {
        binding.withdrawBtn.isEnabled = withdrawEnabled
    }

    /**
     * The warning is shown only when its text is non-blank, the address is non-blank and the state
     * allows the warning; otherwise it is hidden. Visibility is only written when it actually
     * changes.
     */
    private fun showWithdrawalWarning(data: Triple<Info?, String, Boolean>) {
        val warningEnabled = !data.first?.withdrawalWarning.isNullOrBlank()
        val address = data.second
        val isWarningShown = data.third
        if (warningEnabled && !address.isBlank() && isWarningShown) {
            val withdrawalWarning = data.first?.withdrawalWarning
            if (!withdrawalWarning.isNullOrBlank() && isWarningShown) {
                binding.warningText.text = data.first?.withdrawalWarning
                if (binding.warningContainer.visibility != View.VISIBLE) {
                    binding.warningContainer.visibility = View.VISIBLE
                }
            }
        } else {
            if (binding.warningContainer.visibility == View.VISIBLE) {
                binding.warningContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the network label, or a default online text when the label is null, and hides the
     * loading, reload and no-network views.
     */
    private fun showNetworkInfo(network: WithdrawalNetwork) {
        binding.networkStatusIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_check))
        binding.networkStatusText.text = network.label ?: mContext.getString(R.string.network_online)
        binding.reloadBtn.visibility = View.VISIBLE
        binding.networkContainer.visibility = View.VISIBLE
        binding.loadingContainer.visibility = View.GONE
        binding.reloadContainer.visibility = View.GONE
        binding.noNetworkGroup.visibility = View.GONE
    }

    /**
     * Marks the network as unavailable and hides the chip section, leaving reload visible so the
     * user can retry.
     */
    private fun showNoNetworkState(state: WithdrawalState) {
        binding.networkStatusIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_warning))
        binding.networkStatusText.text = mContext.getString(R.string.network_unavailable)
        binding.networkContainer.visibility = View.VISIBLE
        binding.reloadBtn.visibility = View.VISIBLE
        binding.noNetworkGroup.visibility = View.VISIBLE
        binding.networkChipSection.visibility = View.GONE
        binding.loadingContainer.visibility = View.GONE
        binding.reloadContainer.visibility = View.GONE
    }

    /**
     * While loading, the spinner and reload area replace the status row. When loading ends, the
     * row shows the fee-unavailable warning without a reload button, until showNetworkInfo or
     * showNoNetworkState redraws it.
     */
    private fun toggleNetworkLoading(isNetworkLoading: Boolean) {
        if (isNetworkLoading) {
            binding.loadingContainer.visibility = View.VISIBLE
            binding.reloadContainer.visibility = View.VISIBLE
            binding.networkContainer.visibility = View.GONE
        } else {
            binding.loadingContainer.visibility = View.GONE
            binding.reloadContainer.visibility = View.GONE
            binding.networkStatusIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_status_warning))
            binding.reloadBtn.visibility = View.GONE
            binding.networkStatusText.text = mContext.getString(R.string.withdraw_fee_unavailable)
            binding.networkContainer.visibility = View.VISIBLE
            binding.reloadContainer.visibility = View.GONE
        }
    }

    private fun toggleAddressActions(it: String) {
        if (it.isBlank()) {
            binding.addressActionContainer.visibility = View.VISIBLE
        } else {
            binding.addressActionContainer.visibility = View.GONE
        }
    }

    /**
     * Swaps the whole form for the loading indicator; when loading ends, the reload area is left
     * as it was.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.contentView.visibility = View.GONE
            binding.loadingIndicator.visibility = View.VISIBLE
            binding.reloadContainer.visibility = View.GONE
        } else {
            binding.contentView.visibility = View.VISIBLE
            binding.loadingIndicator.visibility = View.GONE
        }
    }

    /**
     * RAW format gives a value the amount field can parse; the cursor is moved to the end so
     * further typing appends.
     */
    private fun fillMaxAmount(money: Money) {
        val available = MoneyFormatter.formatMoney(
            mContext,
            money,
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.RAW
        )
        binding.amountInput.setText(available)
        binding.amountInput.setSelection(binding.amountInput.length())
    }

    /**
     * Colors the text before the first ':' with the secondary color and the rest, colon included,
     * with the primary color. For "Available: 1.5" the colon is at index 9, so 0..9 is secondary
     * and 9..14 is primary; without a colon, or with one at index 0, no colors are applied.
     */
    private fun showAvailableBalance(state: AssetState) {
        val availableBalance = MoneyFormatter.formatMoney(
            mContext,
            state.balance,
            MoneyFormatter.CurrencyType.CRYPTO,
            removeTrailingZeros = true
        )
        val ticker = state.balance.currency
        binding.balanceLabel.text = mContext.getString(R.string.withdrawal_balance_title, ticker)
        binding.minimumFeeLabel.text = mContext.getString(R.string.withdrawal_minimum_fee_title, ticker)

        val availableText = mContext.getString(R.string.available_amount, availableBalance)
        val delimiterIndex = availableText.indexOf(":")
        binding.availableBalanceText.text = SpannableString(availableText).apply {
            if (delimiterIndex > 0) {
                setSpan(ForegroundColorSpan(mContext.resolveAttrColor(R.attr.textColorSecondary, R.color.labelColorSecondary)), 0, delimiterIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(mContext.resolveAttrColor(android.R.attr.textColorPrimary, R.color.baseColorPrimary)), delimiterIndex, availableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.currencyCodeText.text = ticker
    }

    /**
     * The whole state is passed in, but only minimumFee is formatted.
     */
    private fun showMinimumFee(state: WithdrawalState) {
        val minFee = MoneyFormatter.formatAmount(mContext, state.minimumFee)
        binding.minimumFeeText.text = minFee
    }

    /**
     * When biometric login is already on and the device supports it, the prompt and the switch are
     * hidden and SupportBiometrics is sent. When only the device supports it, the switch is
     * offered; otherwise the switch is hidden.
     */
    private fun updateBiometricVisibility(context: Context) {
        if (isBiometricLoginEnabled(appContext) && context.isBiometricSupported()) {
            binding.fingerprintPrompt.visibility = View.GONE
            binding.fingerprintSwitch.visibility = View.GONE
            supportBiometricsProcessor.onNext(SupportBiometrics)
        } else if (context.isBiometricSupported()) {
            binding.fingerprintSwitch.visibility = View.VISIBLE
        } else {
            binding.fingerprintSwitch.visibility = View.GONE
        }
    }

    private fun toggleScanButton(isVerified: Boolean) {
        if (isVerified) {
            binding.scanButton.visibility = View.VISIBLE
        } else {
            binding.scanButton.visibility = View.GONE
        }
    }

    /**
     * Only the VerifiedT1 and FailedT3 statuses show the onboarding button; its click handler is
     * reset on each call and opens the personal info screen.
     */
    private fun bindOnboardingButton(status: OnboardingStatus) {
        if (status == Customer.OnboardingStatus.VerifiedT1 || status == Customer.OnboardingStatus.FailedT3) {
            binding.onboardingButton.visibility = View.VISIBLE
            binding.onboardingButton.setOnClickListener { openPii() }
        } else {
            binding.onboardingButton.visibility = View.GONE
        }
    }

    /**
     * An empty address fades the actions in, passing paymentIdLength to the animation, but only if
     * they are not already visible. A non-empty address fades them out and sets them GONE once the
     * fade ends.
     */
    private fun updateAddressActions(state: Pair<String, Int>) {
        val (address, paymentIdLength) = state
        if (address.isEmpty()) {
            if (binding.addressActionContainer.visibility != View.VISIBLE) {
                binding.addressActionContainer.fadeHeightIn(paymentIdLength)
            }
        } else {
            binding.addressActionContainer.fadeHeightOut { binding.addressActionContainer.visibility = View.GONE }
        }
    }

    /**
     * Writing the scanned text into the address field fires the field's text stream, which sends
     * AddressChanged and, after the debounce, a fee retry.
     */
    private fun onQrCodeResult(result: String) {
        h.a.a.a_4.a("qr code result: $result")
        binding.addressInput.setText(result)
    }

    /**
     * A non-null payment id name shows the field and labels it, its hint and the bottom sheet with
     * that name; a null name hides the whole field.
     */
    private fun showPaymentIdField(info: Info) {
        if (info.paymentIdName != null) {
            binding.paymentIdContainer.visibility = View.VISIBLE
            binding.paymentIdNameText.text = info.paymentIdName
            binding.paymentIdHintText.text = mContext.getString(R.string.withdrawal_payment_id_hint_subtitle, info.paymentIdName)
            paymentIdHintBottomSheet.setHint(info.paymentIdName)
        } else {
            binding.paymentIdContainer.visibility = View.GONE
        }
    }

    /**
     * BTC amounts use the crypto type and everything else the fiat type. The string is expected to
     * end with the formatted amount: for "Remaining today: $500" with remaining "$500", 0..17 gets
     * the secondary color and 17..21 the primary.
     */
    private fun showDailyRemainingLimit(money: Money) {
        val remaining = MoneyFormatter.formatMoney(
            mContext,
            money,
            if (money.currency == "BTC") MoneyFormatter.CurrencyType.CRYPTO else MoneyFormatter.CurrencyType.FIAT,
            MoneyFormatter.MoneyFormat.SYMBOL,
            money.currency != "BTC"
        )
        val remainingLimitText = mContext.getString(R.string.withdraw_daily_remaining_limit, remaining)
        val formattedText = SpannableString(remainingLimitText).apply {
            setSpan(ForegroundColorSpan(mContext.resolveAttrColor(android.R.attr.textColorSecondary, R.color.baseColorSecondary)), 0, remainingLimitText.length - remaining.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(mContext.resolveAttrColor(android.R.attr.textColorPrimary, R.color.baseColorPrimary)), remainingLimitText.length - remaining.length, remainingLimitText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.dailyLimitText.text = formattedText
        binding.dailyLimitContainer.visibility = View.VISIBLE
    }

    /**
     * Receives the larger of the withdrawal minimum and the minimum fee, computed in onAttach.
     */
    private fun showAmountHint(minAmount: BigDecimal) {
        binding.amountInput.hint = mContext.getString(R.string.withdrawal_amount_hint, MoneyFormatter.formatAmount(mContext, minAmount))
    }

    /**
     * Without camera permission this asks for it through the controller, so the answer comes back
     * to onRequestPermissionsResult with the same request code. Otherwise it pushes
     * ScanCodeController with this controller as its target, so the scan result comes back through
     * onScanResult.
     */
    private fun requestCameraAndScan(activity: Activity, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
        } else {
            val controller = ScanCodeController()
            controller.targetController = this
            router.pushController(
                RouterTransaction.with(controller)
                    .pushChangeHandler(c_2())
                    .popChangeHandler(c_2())
            )
        }
    }

    /**
     * Checked once per bind; the result decides, in the presenter, whether QR scanning is offered.
     */
    private fun checkCameraSupport(context: Context) {
        val isCameraSupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        qrCodeEnabledProcessor.onNext(QrCodeEnabledChanged(isCameraSupported))
    }

    /**
     * The paste button appears only if the clipboard holds plain text when the view is bound; it
     * is not checked again later. A tap pastes the first clip item as it is at that moment.
     */
    private fun detectClipboardPaste(context: Context) {
        val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE)
        if (systemService != null) {
            val clipboard = systemService as ClipboardManager
            if (clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true && clipboard.hasPrimaryClip()) {
                binding.pasteButton.visibility = View.VISIBLE
                binding.pasteButton.setOnClickListener {
                    clipboard.primaryClip?.let { binding.addressInput.setText(it.getItemAt(0).text) }
                }
            } else {
                binding.pasteButton.visibility = View.GONE
            }
        }
    }

    private fun openPii() {
        router.pushController(RouterTransaction.with(PiiController()).pushChangeHandler(e_2()).popChangeHandler(e_2()))
    }

    /**
     * Passes this controller to the review screen along with the proposed withdrawal and the
     * currency code.
     */
    private fun openReviewWithdrawal(data: Pair<ProposedWithdrawal, String>) {
        val (withdrawalDetails, asset) = data
        router.pushController(
            RouterTransaction.with(ReviewWithdrawalController(this, withdrawalDetails, asset))
                .pushChangeHandler(d_2(false))
                .popChangeHandler(d_2())
        )
    }

    /**
     * reveal true shows the password in plain text and swaps the button icon; false masks it
     * again.
     */
    private fun togglePasswordVisibility(reveal: Boolean) {
        if (reveal) {
            binding.showPasswordBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_show_password))
            binding.passwordInput.transformationMethod = HideReturnsTransformationMethod()
        } else {
            binding.showPasswordBtn.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_hide_password))
            binding.passwordInput.transformationMethod = PasswordTransformationMethod()
        }
    }

    private fun showBalance(balance: Money) {
        binding.balanceText.text = MoneyFormatter.formatMoney(
            mContext,
            balance,
            MoneyFormatter.CurrencyType.CRYPTO,
            MoneyFormatter.MoneyFormat.RAW,
            true,
            abbreviate = false
        )
    }

    /**
     * A zero-width stroke in the surface color removes the error borders, all four inputs go back
     * to the primary text color and all four error texts are hidden. Runs when authError becomes
     * null and on detach.
     */
    private fun resetInputColors(context: Context) {
        context.resolveAttrValue(com.ixrerex.nv.R.attr.colorSurface)?.let {
            (binding.amountContainer.background as GradientDrawable).setStroke(0, it.toInt())
            (binding.addressContainer.background as GradientDrawable).setStroke(0, it.toInt())
            (binding.passwordContainer.background as GradientDrawable).setStroke(0, it.toInt())
            (binding.paymentIdInput.background as GradientDrawable).setStroke(0, it.toInt())
        }
        context.resolveAttrValue(android.R.attr.textColorPrimary)?.let {
            binding.amountInput.setTextColor(it.toInt())
            binding.addressInput.setTextColor(it.toInt())
            binding.passwordInput.setTextColor(it.toInt())
            binding.paymentIdInput.setTextColor(it.toInt())
        }
        binding.amountErrorText.visibility = View.GONE
        binding.addressErrorText.visibility = View.GONE
        binding.passwordErrorText.visibility = View.GONE
        binding.paymentIdErrorText.visibility = View.GONE
    }

    companion object {
        /**
         * Used both to request camera permission and to recognize the answer in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_CAMERA = 111
    }
}
