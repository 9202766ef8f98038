/*
 * Runs an Android withdrawal screen as an MVI view. User input from text fields, clicks, QR scans,
 * the clipboard, the fingerprint toggle and network chips becomes intent events, which intents()
 * merges into one stream for the presenter. In onAttach, the presenter's state() stream is split
 * into many subscriptions, and each one picks a slice of state, drops repeats, moves to the main
 * thread and redraws one part of the layout. onBindView wires view listeners and the network chip
 * list, onAttach attaches the presenter and its state subscriptions, and onDetach detaches the
 * presenter and resets field styles. PublishProcessor fields carry callback-driven events into the
 * intent stream, and scanned text is routed to the address or memo field using the latest state.
 */
package com.obvator.poloniex.main.withdrawal

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.text.InputFilter
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.colored
import com.velrivex.design.extensions.resolveColor
import com.velrivex.design.extensions.resolveColorOrNull
import com.velrivex.design.extensions.setUp
import com.velrivex.design.extensions.styled
import com.velrivex.design.extensions.toLocaleSafeBigDecimal
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.DecimalUtils
import com.velrivex.poloniex.domain.depositWithdrawal.AuthenticationError
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.WithdrawalInfo
import com.velrivex.poloniex.domain.model.getCurrencySelectionType
import com.velrivex.poloniex.domain.model.isCrypto
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.textChanges
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NetworkChipBinding
import com.obvator.poloniex.databinding.WithdrawalBinding
import com.obvator.poloniex.extensions.currencyColor
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.isPasswordSaved
import com.obvator.poloniex.extensions.savedPassword
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.pii.PiiController
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.AddressActionViewWidthChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.AddressChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.AddressQrCodeClicked
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.AmountChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.MemoActionViewWidthChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.MemoIdChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.MemoIdQrCodeClicked
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.NetworkSelected
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.PasswordChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.QrCodeEnabledChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.TransactionFeeRetryClicked
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.UseFingerprintChanged
import com.obvator.poloniex.main.withdrawal.WithdrawalEvent.WithdrawalAuthErrorChangedEvent
import com.obvator.poloniex.main.withdrawal.review.ReviewWithdrawalController
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeController
import com.obvator.poloniex.main.withdrawal.scancode.ScanResultListener
import com.obvator.poloniex.model.ProposedWithdrawal
import com.obvator.poloniex.utils.collapseWidth
import com.obvator.poloniex.utils.expandWidth
import com.obvator.poloniex.utils.fadeIn
import com.obvator.poloniex.utils.fadeOut
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.PublishProcessor
import java.math.BigDecimal
import java.text.DecimalFormatSymbols
import java.util.concurrent.TimeUnit
import kotlin.Pair
import kotlin.Triple
import kotlin.math.max

/**
 * Receives scanned text through ScanResultListener, because the scanner screen is given this
 * controller as its targetController, and receives authentication errors through
 * AuthErrorListener. The review screen is also constructed with this controller. Both kinds of
 * callback are pushed into processors, so they reach the presenter or the UI only through the Rx
 * streams set up in onAttach.
 */
class WithdrawalController : BaseController<WithdrawalBinding>(),
        MviView<WithdrawalState>,
        ScanResultListener,
        AuthErrorListener {

    companion object {
        /**
         * These are keys into the args bundle. onBindView casts the toolbar mode entry straight to
         * ToolbarMode, so that entry must be present. The coin entry is optional.
         */
        private const val EXTRA_TOOLBAR_MODE = "toolbar_mode"
        private const val EXTRA_COIN = "withdrawal_coin"
        /**
         * The same request code is passed when camera permission is requested and checked in
         * onRequestPermissionsResult, so the grant callback can be told apart from other
         * permission requests.
         */
        private const val CAMERA_REQUEST_CODE = 111
    }

    /**
     * Must be assigned before onBindView and onAttach run, because both read presenter.state(); an
     * unset lateinit throws on first access.
     */
    lateinit var presenter: WithdrawalPresenter

    /**
     * PublishProcessors replay nothing, so an event pushed before anything subscribes is lost.
     * onAttach calls presenter.attach(this) before checkCameraFeature and
     * updateFingerprintVisibility push into these processors, so those first events depend on that
     * order.
     */
    private val qrCodeEnabledProcessor: PublishProcessor<QrCodeEnabledChanged> = PublishProcessor.create()
    private val memoIdQrCodeClickedProcessor: PublishProcessor<MemoIdQrCodeClicked> = PublishProcessor.create()
    private val addressQrCodeClickedProcessor: PublishProcessor<AddressQrCodeClicked> = PublishProcessor.create()
    /**
     * Unlike the other processors, this one is not merged into intents(). It is read only inside
     * onAttach, where each scan is paired with the latest state to choose the target field.
     */
    private val scanResultProcessor: PublishProcessor<String> = PublishProcessor.create()
    private val memoActionViewWidthChangedProcessor: PublishProcessor<MemoActionViewWidthChanged> = PublishProcessor.create()
    private val addressActionViewWidthChangedProcessor: PublishProcessor<AddressActionViewWidthChanged> = PublishProcessor.create()
    private val authErrorChangedProcessor: PublishProcessor<WithdrawalAuthErrorChangedEvent> = PublishProcessor.create()
    private val passwordProcessor: PublishProcessor<PasswordChanged> = PublishProcessor.create()
    private val useFingerprintProcessor: PublishProcessor<UseFingerprintChanged> = PublishProcessor.create()
    private val selectNetworkProcessor: PublishProcessor<NetworkSelected> = PublishProcessor.create()
    /**
     * Kept in a field so that onDetach removes exactly the instance that onAttach added to the
     * scroll view's tree observer.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { updateScrollShadow() }

    /**
     * Returning "" rejects the typed text and returning source keeps it. The separator comes from
     * the default locale on every call. With '.' as separator and dest "1.23456789", typing "5" at
     * dstart 10 is rejected because the fraction already has 8 digits and the cursor is after
     * index 1. Typing "5" at dstart 0 is kept. A second "." is rejected, and "," is always
     * rejected in a '.' locale.
     */
    private val decimalInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
        val parts = dest.split(decimalSeparator)
        val separatorIndex = dest.indexOf(decimalSeparator)
        val containsSeparator = dest.contains(decimalSeparator)
        val sourceContainsSeparator = source.contains(decimalSeparator)
        val inputLengthExceeded = parts.size > 1 && parts[1].length >= 8 // at most 8 digits after the decimal separator
        val sourceWrongSeparator = source.contains(if (decimalSeparator == '.') "," else ".")
        // With no separator in dest, separatorIndex is -1 but parts has one element, so the length
        // check is false and only the separator rules apply.
        val invalidInput = containsSeparator && sourceContainsSeparator || (inputLengthExceeded && dstart > separatorIndex)
        if (invalidInput || sourceWrongSeparator) "" else source
    }

    /**
     * Called by the scanner screen when a code is read. The text is only queued here; the target
     * field is picked later by applyScanResult.
     */
    override fun onScanResult(text: String) {
        scanResultProcessor.onNext(text)
    }

    /**
     * Order matters: the presenter is attached first so that the camera and saved-password events
     * pushed below can reach it. Then the state subscriptions are built, and each one is added to
     * subscriptions.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)

        binding.withdrawalScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        checkCameraFeature(view.context)
        updateClipboardButtons(view.context)

        updateFingerprintVisibility(view.context)

        // Redraws the toolbar title only when withdrawalInfo is present and different from the
        // last value.
        subscriptions.add(presenter.state()
                .filter { it.withdrawalInfo != null }
                .map { it.withdrawalInfo!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateToolbarTitle(view, it) })

        subscriptions.add(presenter.state()
                .map { it.inProgress }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateProgress(it) }
        )

        subscriptions.add(presenter.state()
                .map { it.continueEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateContinueButton(it) }
        )

        // Has no distinctUntilChanged, so updateAsset runs again on every state emission that
        // carries both a currency and fees.
        subscriptions.add(presenter.state()
                .filter { it.currency != null && it.fees != null }
                .map { Triple(it.baseCurrency, it.currency!!, it.fees!!) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateAsset(view, it)
                })

        subscriptions.add(presenter.state()
                .map { Triple(it.baseCurrency, it.withdrawalCoin, it.baseCurrencyBalance) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateNetworkInfo(view, it)
                })

        // On multichain assets the network-specific info feeds the memo and summary section;
        // otherwise the general withdrawalInfo does. A state is skipped until the chosen info and
        // debitAmount are both non-null.
        subscriptions.add(presenter.state()
                .filter {
                    it.debitAmount != null &&
                            (if (it.isMultichain) it.networkWithdrawalInfo != null else it.withdrawalInfo != null)
                }
                .map {
                    val info = if (it.isMultichain) it.networkWithdrawalInfo else it.withdrawalInfo
                    Pair(info!!, it.debitAmount!!)
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updatePaymentId(view, it)
                })

        // Passes the three fee flags together, so the choice between spinner, retry and fee text
        // is made from one consistent snapshot.
        subscriptions.add(presenter.state()
                .map { Triple(it.showFees, it.feeLoading, it.feeError) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (showFees, feeLoading, feeError) ->
                    updateAssetVisibility(showFees, feeLoading, feeError)
                }
        )

        subscriptions.add(presenter.state()
                .map { Pair(it.withdrawalCoin, it.withdrawalAmount) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateWithdrawalAmount(view, it.first, it.second)
                })

        subscriptions.add(presenter.state()
                .filter { it.fee != null }
                .map { Pair(it.withdrawalCoin, it.fee!!) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateFeeText(view, it.first, it.second)
                }
        )

        // The balances are updated only once both the coin and the base-currency available
        // balances exist, and only when that pair changes.
        subscriptions.add(presenter.state()
                .filter { it.availableBalance != null && it.availableBaseBalance != null }
                .map { Pair(it.availableBalance!!, it.availableBaseBalance!!) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateBalances(view, it)
                }
        )

        // Runs for multichain assets only. It compares the network info and error to skip repeats,
        // and waits 250 ms so rapid state changes, such as typing an address, settle before the
        // warning is shown or hidden.
        subscriptions.add(presenter.state()
                .filter { it.isMultichain }
                .distinctUntilChanged { state -> Pair(state.networkWithdrawalInfo, state.error) }
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val info = it.networkWithdrawalInfo
                    // The network warning appears only when it exists, an address has been typed
                    // and the address authentication flag is set. Any other state falls through to
                    // the fade-out below.
                    if (info?.withdrawalWarning != null && !it.addressInput.isNullOrBlank() && it.isAddressAuthentication) {
                        if (it.isAddressAuthentication) {
                            if (!info.withdrawalWarning.isNullOrBlank()) {
                                binding.multichainDisclosureDivider.visibility = View.VISIBLE
                                binding.multichainDisclosure.text = info.withdrawalWarning
                                // The fade-in runs only when the warning is not already visible,
                                // so repeated states update the text without replaying the
                                // animation.
                                if (binding.multichainDisclosure.visibility != View.VISIBLE) {
                                    binding.multichainDisclosure.fadeIn()
                                }
                                return@subscribe
                            }
                        }
                        return@subscribe
                    }

                    // Each fade-out sets GONE in its end callback, so the view keeps its space
                    // until the animation finishes.
                    if (binding.multichainDisclosure.visibility == View.VISIBLE) {
                        binding.multichainDisclosure.fadeOut {
                            binding.multichainDisclosure.visibility = View.GONE
                        }
                    }
                    if (binding.multichainDisclosureDivider.visibility == View.VISIBLE) {
                        binding.multichainDisclosureDivider.fadeOut {
                            binding.multichainDisclosureDivider.visibility = View.GONE
                        }
                    }
                })

        // Hides the destination label for a null or blank address. Otherwise it fills the label
        // from a formatted string resource.
        subscriptions.add(presenter.state()
                .distinctUntilChanged { state -> state.destinationAddress }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    if (state.destinationAddress.isNullOrBlank()) {
                        binding.withdrawalAddressContainer.visibility = View.GONE
                    } else {
                        binding.withdrawalAddressContainer.visibility = View.VISIBLE
                        binding.withdrawalAddressLabel.text =
                                view.context.getString(R.string.withdraw_address_text, state.destinationAddress)
                    }
                }
        )

        subscriptions.add(presenter.state()
                .map { it.qrCodeEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateQrButton(it) }
        )

        // The stored width comes from the global-layout listener in onBindView. No memo action is
        // drawn until that width has been measured and reported.
        subscriptions.add(presenter.state()
                .filter { it.memoActionViewWidth != null }
                .map { Pair(it.memoId, it.memoActionViewWidth!!) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateMemoAction(it)
                }
        )

        subscriptions.add(presenter.state()
                .filter { it.addressActionViewWidth != null }
                .map { Pair(it.addressInput, it.addressActionViewWidth!!) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateAddressAction(it)
                }
        )

        // withLatestFrom drops any scan that arrives before state() has emitted at least once.
        // distinctUntilChanged on the pair ignores the same text arriving again with an unchanged
        // state.
        subscriptions.add(scanResultProcessor
                .withLatestFrom(presenter.state(), BiFunction { result: String, vm: WithdrawalState ->
                    Pair(result, vm)
                })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    applyScanResult(it)
                }
        )

        // RxBinding's focusChanges emits the current focus as soon as it is subscribed, so this
        // combination emits once the first state arrives. It emits again on each focus change,
        // which lets the address error appear when the field loses focus.
        subscriptions.add(Flowable.combineLatest(
                presenter.state().distinctUntilChanged { state -> Pair(state.addressInput, state.error) },
                binding.addressInput.focusChanges().toFlowable(BackpressureStrategy.BUFFER),
                BiFunction { vm: WithdrawalState, focused: Boolean -> Pair(vm, focused) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateAddressError(view, it)
                })

        // Address errors are left out here because the focus-aware subscription above handles
        // them. Letting them through would draw them while the user is still typing.
        subscriptions.add(presenter.state()
                .filter { it.error?.authError != AuthenticationError.ADDRESS_ERROR }
                .distinctUntilChanged { state -> state.error }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateFieldErrors(view, it)
                })

        // distinctUntilChanged runs before the filter, so this fires each time the error changes
        // to null, for example error E, then null, then E, then null gives two resets. If the
        // filter came first, every value reaching distinctUntilChanged would be null and only the
        // first reset would ever pass.
        subscriptions.add(presenter.state()
                .distinctUntilChanged { state -> state.error }
                .filter { it.error == null }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onErrorCleared(view)
                })

        // A click is paired with the latest state that has a proposed withdrawal, so clicks before
        // such a state exists are dropped. The currency code is the selected network currency when
        // there is one, falling back to withdrawalCoin.
        subscriptions.add(binding.continueButton.clicks().toFlowable(BackpressureStrategy.LATEST)
                .withLatestFrom(presenter.state().filter { it.proposedWithdrawal != null }, BiFunction { _: Unit, state: WithdrawalState ->
                    Pair(state.proposedWithdrawal!!, state.selectedCurrency?.code ?: state.withdrawalCoin)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    openReview(it)
                })

        subscriptions.add(presenter.state()
                .filter { it.customer?.onboardingStatus != null }
                .map { it.customer!!.onboardingStatus as Customer.OnboardingStatus }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateVerificationButton(it)
                }
        )

        // Memo loading is shown only once some currency, either general or network-selected, is
        // known.
        subscriptions.add(presenter.state()
                .filter { it.currency != null || it.selectedCurrency != null }
                .map { it.memoIdLoading }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateMemoLoading(it)
                }
        )
    }

    /**
     * A null message becomes an empty string, so WithdrawalAuthError always carries a non-null
     * message.
     */
    override fun onAuthError(error: AuthenticationError?, message: String?) {
        authErrorChangedProcessor.onNext(WithdrawalAuthErrorChangedEvent(WithdrawalAuthError(error, message ?: "")))
    }

    /**
     * Styles are reset on detach, so red error strokes and visible error labels do not carry over
     * when the view is attached again.
     */
    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
        binding.withdrawalScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        applyDefaultStyles(view.context)
    }

    /**
     * Runs after the camera permission dialog. When the first result is a grant,
     * requestCameraAndScan is called again, and this time it opens the scanner instead of asking
     * for permission.
     */
    @TargetApi(23)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (CAMERA_REQUEST_CODE == requestCode && grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activity?.let { requestCameraAndScan(it, requestCode) }
        }
    }

    /**
     * Each text field's stream is compared by string value, so a new CharSequence instance with
     * the same text sends no new intent. An empty amount is sent as zero, and any other amount is
     * parsed with the locale-safe BigDecimal extension. Processor-backed events are merged in
     * alongside the widget streams.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.mergeArray<MviIntent>(
                binding.amountInput.textChanges().distinctUntilChanged { text -> text.toString() }.toFlowable(BackpressureStrategy.LATEST)
                        .map {
                            AmountChanged(
                                    if (it.isEmpty()) {
                                        BigDecimal.ZERO
                                    } else {
                                        it.toString().toLocaleSafeBigDecimal()
                                    }
                            )
                        },
                binding.memoIdInput.textChanges().distinctUntilChanged { text -> text.toString() }.toFlowable(BackpressureStrategy.LATEST)
                        .map { MemoIdChanged(it.toString()) },
                binding.addressInput.textChanges().distinctUntilChanged { text -> text.toString() }.toFlowable(BackpressureStrategy.LATEST)
                        .map { AddressChanged(it.toString()) },
                binding.passwordInput.textChanges().distinctUntilChanged { text -> text.toString() }.toFlowable(BackpressureStrategy.LATEST)
                        .map { PasswordChanged(it.toString()) },
                binding.transactionFeeRetryView.clicks().toFlowable(BackpressureStrategy.LATEST)
                        .map { TransactionFeeRetryClicked },
                memoIdQrCodeClickedProcessor,
                addressQrCodeClickedProcessor,
                qrCodeEnabledProcessor,
                memoActionViewWidthChangedProcessor,
                addressActionViewWidthChangedProcessor,
                authErrorChangedProcessor,
                useFingerprintProcessor,
                passwordProcessor,
                selectNetworkProcessor
        )
    }

    /**
     * Rebuilds the chips from scratch, and each chip's view id is its index in currencies.
     * Clearing the check first sends NO_ID to the checked-change listener, which ignores it. A
     * selectedCurrency not found in the list gives indexOf -1, which max turns into 0, so the
     * first chip is checked.
     */
    private fun populateNetworks(currencies: List<Currency>, selectedCurrency: Currency) {
        binding.networkLayout.visibility = View.VISIBLE
        if (binding.networkChipGroup.childCount > 0) {
            binding.networkChipGroup.clearCheck()
            binding.networkChipGroup.removeAllViews()
        }
        currencies.forEachIndexed { index, currency ->
            val chip = NetworkChipBinding.inflate(
                    LayoutInflater.from(binding.root.context), binding.networkChipGroup, true
            ).root
            currency.blockchain ?: currency.code
            chip.text = currency.displayBlockchain
            chip.id = index
        }
        val selectedIndex = max(currencies.indexOf(selectedCurrency), 0)
        binding.networkChipGroup.check(selectedIndex)
    }

    /**
     * Casts each layout background to GradientDrawable, so those backgrounds must be
     * GradientDrawables or the cast throws. A theme color attribute that does not resolve leaves
     * those strokes or text colors unchanged, but the four error labels are always hidden.
     */
    private fun applyDefaultStyles(context: Context) {
        val strokeWidth = ViewUtils.dpToPixels(1f)

        context.resolveColorOrNull(R.attr.colorBackgroundDark)?.let { color ->
            (binding.amountLayout.background as GradientDrawable).setStroke(strokeWidth, color)
            (binding.memoLayout.background as GradientDrawable).setStroke(strokeWidth, color)
            (binding.addressLayout.background as GradientDrawable).setStroke(strokeWidth, color)
            (binding.passwordLayout.background as GradientDrawable).setStroke(strokeWidth, color)
        }
        context.resolveColorOrNull(android.R.attr.textColorPrimary)?.let { color ->
            binding.amountCurrency.setTextColor(color)
            binding.amountInput.setTextColor(color)
            binding.memoIdInput.setTextColor(color)
            binding.addressInput.setTextColor(color)
            binding.passwordInput.setTextColor(color)
        }

        binding.amountError.visibility = View.GONE
        binding.memoError.visibility = View.GONE
        binding.addressError.visibility = View.GONE
        binding.passwordError.visibility = View.GONE
    }

    /**
     * With a saved password, the password field and fingerprint toggle are hidden and the saved
     * password is sent as a PasswordChanged event, so the presenter has it without any typing.
     * Otherwise the toggle is shown only if fingerprint use is possible.
     */
    private fun updateFingerprintVisibility(context: Context) {
        if (preferences.isPasswordSaved()) {
            binding.passwordLayout.visibility = View.GONE
            binding.fingerprintButton.visibility = View.GONE
            passwordProcessor.onNext(PasswordChanged(preferences.savedPassword()))
        } else {
            if (isFingerprintAvailable(context)) {
                binding.fingerprintButton.visibility = View.VISIBLE
            } else {
                binding.fingerprintButton.visibility = View.GONE
            }
        }
    }

    /**
     * FingerprintManager exists only from API 23 (M). Fingerprint use counts as available only
     * when hardware is present and at least one fingerprint is enrolled. A missing service or an
     * older API returns false.
     */
    private fun isFingerprintAvailable(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprintManager = context.getSystemService(Context.FINGERPRINT_SERVICE)
            (fingerprintManager as? FingerprintManager)?.let {
                (it.isHardwareDetected && it.hasEnrolledFingerprints())
            } ?: false
        } else false
    }

    /**
     * Runs once per attach, so the paste buttons reflect the clipboard as it was at that moment.
     * Both buttons appear only when the primary clip is plain text. Each click reads the clip
     * current at click time and pastes the text of its first item.
     */
    private fun updateClipboardButtons(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
        (clipboard as ClipboardManager?)?.let { manager ->
            val isMemoClipboard = manager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
            if (isMemoClipboard && manager.hasPrimaryClip()) {
                binding.memoClipButton.visibility = View.VISIBLE
                binding.memoClipButton.setOnClickListener {
                    manager.primaryClip?.let { binding.memoIdInput.setText(it.getItemAt(0).text) }
                }
                binding.addressClipButton.visibility = View.VISIBLE
                binding.addressClipButton.setOnClickListener {
                    manager.primaryClip?.let { binding.addressInput.setText(it.getItemAt(0).text) }
                }
            } else {
                binding.memoClipButton.visibility = View.GONE
                binding.addressClipButton.visibility = View.GONE
            }
        }
    }

    /**
     * Reports whether the device has a camera feature. The state's qrCodeEnabled later drives the
     * QR button visibility in updateQrButton.
     */
    private fun checkCameraFeature(context: Context) {
        val hasCameraFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        qrCodeEnabledProcessor.onNext(QrCodeEnabledChanged(hasCameraFeature))
    }

    private fun updateToolbarTitle(view: View, info: WithdrawalInfo) {
        binding.toolbar.title = view.context.getString(R.string.withdraw_title_withdrawal, info.name)
    }

    private fun updateContinueButton(isEnable: Boolean) {
        binding.continueButton.isEnabled = isEnable
    }

    /**
     * Only the VerifiedT1 and FailedT3 statuses show the verify button, which opens the PII
     * screen. Every other status hides it.
     */
    private fun updateVerificationButton(status: Customer.OnboardingStatus) {
        if (status == Customer.OnboardingStatus.VerifiedT1 || status == Customer.OnboardingStatus.FailedT3) {
            binding.verifyPii.visibility = View.VISIBLE
            binding.verifyPii.setOnClickListener {
                router.pushController(
                        RouterTransaction.with(PiiController())
                                .pushChangeHandler(com.bluelinelabs.conductor.i.e_2())
                                .popChangeHandler(com.bluelinelabs.conductor.i.e_2()))
            }
        } else {
            binding.verifyPii.visibility = View.GONE
        }
    }

    /**
     * Progress and content are mutually exclusive: the whole scroll view is hidden while the
     * progress bar shows.
     */
    private fun updateProgress(showProgress: Boolean) {
        if (showProgress) {
            binding.withdrawalScrollView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.withdrawalScrollView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * The QR scan progress indicator and the scan button swap places, so the button cannot be
     * pressed while the memo is loading.
     */
    private fun updateMemoLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.qrScanProgress.visibility = View.VISIBLE
            binding.qrScanButton.visibility = View.GONE
        } else {
            binding.qrScanProgress.visibility = View.GONE
            binding.qrScanButton.visibility = View.VISIBLE
        }
    }

    private fun updateQrButton(enabled: Boolean) {
        binding.memoQrButton.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.addressQrButton.visibility = if (!enabled) View.GONE else View.VISIBLE
    }

    /**
     * The first element is the base currency code. For "BTC" the balance is formatted as crypto
     * with no code flag; any other code is formatted as fiat with the code flag. The coin icon is
     * drawn as an oval filled with the currency color and a white border of logo_border_width.
     */
    private fun updateAsset(view: View, assetInfo: Triple<String, Currency, AssetState>) {
        val selectedCurrencyCode = assetInfo.component1()
        val currency = assetInfo.component2()
        val assetState = assetInfo.component3()

        binding.assetView.assetCode.text = currency.code
        binding.assetView.assetName.text = currency.name
        val cryptoPrice = MoneyFormatter.formatMoney(
                view.context, assetState.cryptoAmount,
                MoneyFormatter.CurrencyType.CRYPTO, MoneyFormatter.MoneyFormat.SYMBOL
        )
        binding.assetView.cryptoPrice.text = SpannableString(cryptoPrice).styled(true, null)
                .colored(view.context, view.context.resolveColor(2130969224))
        binding.assetView.assetBalance.text = MoneyFormatter.formatMoney(
                view.context, assetState.baseAmount,
                if (selectedCurrencyCode != "BTC") MoneyFormatter.CurrencyType.FIAT else MoneyFormatter.CurrencyType.CRYPTO,
                MoneyFormatter.MoneyFormat.SYMBOL,
                selectedCurrencyCode != "BTC"
        )

        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(currency.currencyColor(view.context))
            setStroke(view.context.resources.getDimensionPixelOffset(R.dimen.logo_border_width),
                    ContextCompat.getColor(view.context, android.R.color.white)
            )
        }
        binding.assetView.coinView.setImageDrawable(drawable)
    }

    /**
     * The base balance is hidden when the base currency is the coin itself. Otherwise a missing
     * balance is shown as zero in the base currency, and the crypto or fiat format follows the
     * selection type of the base code.
     */
    private fun updateNetworkInfo(view: View, networkInfo: Triple<String, String, Money?>) {
        val baseCurrencyCode = networkInfo.first
        val currencyCode = networkInfo.second
        val baseCurrencyBalance = networkInfo.third

        val currencySelectionType = getCurrencySelectionType(baseCurrencyCode)

        if (baseCurrencyCode == currencyCode) {
            binding.baseBalance.visibility = View.GONE
        } else {
            binding.baseBalance.text = MoneyFormatter.formatMoney(
                    view.context, baseCurrencyBalance ?: Money(BigDecimal.ZERO, baseCurrencyCode),
                    if (isCrypto(currencySelectionType)) MoneyFormatter.CurrencyType.CRYPTO else MoneyFormatter.CurrencyType.FIAT,
                    MoneyFormatter.MoneyFormat.SYMBOL,
                    !isCrypto(currencySelectionType)
            )
            binding.baseBalance.visibility = View.VISIBLE
        }
    }

    /**
     * The memo section and its hint appear only when the info names a payment id. The summary is
     * refreshed in either case, using the same info and the debit amount.
     */
    private fun updatePaymentId(view: View, paymentIdInfo: Pair<WithdrawalInfo, Money>) {
        val info = paymentIdInfo.first
        val amount = paymentIdInfo.second

        if (info.paymentIdName != null) {
            binding.paymentIdProgress.text = info.paymentIdName
            binding.paymentIdText.text = view.context.getString(R.string.withdraw_payment_id, info.paymentIdName, info.paymentIdName)
            binding.memoLayout.visibility = View.VISIBLE
            binding.paymentIdText.visibility = View.VISIBLE
        } else {
            binding.memoLayout.visibility = View.GONE
            binding.paymentIdText.visibility = View.GONE
        }

        updateSummary(view.context, info, amount)
    }

    /**
     * When fees are shown, loading takes priority over error: with feeLoading and feeError both
     * true, the spinner shows and the retry view stays hidden. Hiding fees hides the whole amount
     * and balance block.
     */
    private fun updateAssetVisibility(showFees: Boolean, feeLoading: Boolean, feeError: Boolean) {
        if (showFees) {
            binding.withdrawalAmount.visibility = View.VISIBLE
            binding.availableBalance.visibility = View.VISIBLE
            binding.feeDivider.visibility = View.VISIBLE
            binding.availableBaseBalance.visibility = View.VISIBLE

            when {
                feeLoading -> {
                    binding.serviceFee.visibility = View.GONE
                    binding.transactionFeeRetryView.visibility = View.GONE
                    binding.feeProgressLayout.visibility = View.VISIBLE
                }
                feeError -> {
                    binding.serviceFee.visibility = View.GONE
                    binding.transactionFeeRetryView.visibility = View.VISIBLE
                    binding.feeProgressLayout.visibility = View.GONE
                }
                else -> {
                    binding.serviceFee.visibility = View.VISIBLE
                    binding.transactionFeeRetryView.visibility = View.GONE
                    binding.feeProgressLayout.visibility = View.GONE
                }
            }
        } else {
            binding.withdrawalAmount.visibility = View.GONE
            binding.serviceFee.visibility = View.GONE
            binding.transactionFeeRetryView.visibility = View.GONE
            binding.feeProgressLayout.visibility = View.GONE
            binding.feeDivider.visibility = View.GONE
            binding.availableBalance.visibility = View.GONE
            binding.availableBaseBalance.visibility = View.GONE
        }
    }

    private fun updateWithdrawalAmount(view: View, currencyCode: String, amount: BigDecimal) {
        binding.withdrawalAmount.text = MoneyFormatter.formatMoney(
                view.context, Money(amount, currencyCode),
                MoneyFormatter.CurrencyType.CRYPTO
        )
    }

    /**
     * Prefixed with "- " to show that the fee is deducted.
     */
    private fun updateFeeText(view: View, currencyCode: String, fee: BigDecimal) {
        binding.serviceFee.text = "- ${MoneyFormatter.formatMoney(
                view.context, Money(fee, currencyCode),
                MoneyFormatter.CurrencyType.CRYPTO
        )}"
    }

    /**
     * compact = false keeps the full balance digits. The base balance uses crypto formatting only
     * for "BTC" and shows a code for any other currency.
     */
    private fun updateBalances(view: View, balances: Pair<Money, Money>) {
        val availableBalance = balances.first
        val availableBaseBalance = balances.second

        binding.availableBalance.text = MoneyFormatter.formatMoney(
                view.context, availableBalance,
                MoneyFormatter.CurrencyType.CRYPTO,
                compact = false
        )
        binding.availableBaseBalance.text = MoneyFormatter.formatMoney(
                view.context, availableBaseBalance,
                if (availableBaseBalance.currency == "BTC") MoneyFormatter.CurrencyType.CRYPTO else MoneyFormatter.CurrencyType.FIAT,
                isCode = availableBaseBalance.currency != "BTC",
                compact = false
        )
    }

    /**
     * An empty memo expands the action container to the measured width, but only when it is not
     * already visible, so repeated states do not restart the animation. A non-empty memo collapses
     * the container and sets it GONE when the collapse ends.
     */
    private fun updateMemoAction(memoAction: Pair<String, Int>) {
        val (memoId, width) = memoAction
        if (memoId.isEmpty()) {
            if (binding.memoActionContainer.visibility != View.VISIBLE) {
                binding.memoActionContainer.expandWidth(width)
            }
        } else {
            binding.memoActionContainer.collapseWidth {
                binding.memoActionContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Works the same way as the memo action, keyed on the address text and the address container
     * width.
     */
    private fun updateAddressAction(addressAction: Pair<String, Int>) {
        val (address, width) = addressAction
        if (address.isEmpty()) {
            if (binding.addressActionContainer.visibility != View.VISIBLE) {
                binding.addressActionContainer.expandWidth(width)
            }
        } else {
            binding.addressActionContainer.collapseWidth {
                binding.addressActionContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The address flag is checked first, so when both scan flags are set the result goes to the
     * address field. Setting the text then flows back to the presenter through intents().
     */
    private fun applyScanResult(scan: Pair<String, WithdrawalState>) {
        val (result, state) = scan
        if (state.addressScanActive) {
            binding.addressInput.setText(result)
        } else if (state.memoScanActive) {
            binding.memoIdInput.setText(result)
        }
    }

    /**
     * The minimum line appears only for a positive minimum. A null minimum leaves those two views
     * in whatever state they were. The debit line uses the same BTC rule as the balances: crypto
     * without a code for "BTC", fiat with a code otherwise.
     */
    private fun updateSummary(context: Context, info: WithdrawalInfo, amount: Money) {
        info.minimum?.let {
            if (DecimalUtils.isPositive(it)) {
                val minimumAmount = MoneyFormatter.formatDecimal(context, it)
                binding.summaryCredit.text = "\u2022 $minimumAmount "
                binding.summaryCreditLabel.text = context.getString(R.string.withdraw_amount_minimum, info.code)

                binding.summaryCredit.visibility = View.VISIBLE
                binding.summaryCreditLabel.visibility = View.VISIBLE
            } else {
                binding.summaryCredit.visibility = View.GONE
                binding.summaryCreditLabel.visibility = View.GONE
            }
        }

        val amountFormatted = MoneyFormatter.formatMoney(
                context, amount,
                if (amount.currency == "BTC") MoneyFormatter.CurrencyType.CRYPTO else MoneyFormatter.CurrencyType.FIAT,
                MoneyFormatter.MoneyFormat.SYMBOL, amount.currency != "BTC"
        )
        binding.summaryDebit.text = "\u2022 $amountFormatted "
        binding.summaryDebitLabel.text = context.getString(R.string.withdraw_amount_from_balance)

        binding.summarySeparator.visibility = View.VISIBLE
    }

    /**
     * Without camera permission this only asks for it, and the grant callback calls back here.
     * With permission it pushes the scanner and sets this controller as its target, so the scanned
     * text comes back through onScanResult.
     */
    private fun requestCameraAndScan(activity: Activity, cameraRequestCode: Int) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
        } else {
            val scanCodeController = ScanCodeController()
            scanCodeController.targetController = this
            router.pushController(RouterTransaction.with(scanCodeController)
                    .pushChangeHandler(com.bluelinelabs.conductor.i.c_2())
                    .popChangeHandler(com.bluelinelabs.conductor.i.c_2()))
        }
    }

    /**
     * The binding is set before it is returned, because every later callback reads binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        setBinding(WithdrawalBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        // The toolbar's left button hides the keyboard before going back, so the keyboard does not
        // stay open over the previous screen.
        binding.toolbar.setUp(args.getSerializable(EXTRA_TOOLBAR_MODE) as ToolbarMode, leftOnClickListener = {
            activity?.let { activity ->
                ViewUtils.hideKeyboard(activity)
                activity.onBackPressed()
            }
        })

        binding.amountLayout.setOnClickListener { binding.amountInput.requestFocus() }

        binding.amountInput.filters = arrayOf(decimalInputFilter)
        // "0" acts as a placeholder: focusing the field clears it so typing starts fresh, and
        // leaving the field empty restores it. The viewOrNull check skips the callback when no
        // view is attached.
        binding.amountInput.setOnFocusChangeListener { _, hasFocus ->
            viewOrNull() ?: return@setOnFocusChangeListener
            if (hasFocus) {
                if (binding.amountInput.text.toString() == "0") {
                    binding.amountInput.setText("")
                }
                activity?.let { ViewUtils.showKeyboard(it, binding.amountInput) }
            } else {
                if (binding.amountInput.text.toString().isEmpty()) {
                    binding.amountInput.setText("0")
                }
                activity?.let { ViewUtils.hideKeyboard(it) }
            }
        }

        binding.memoLayout.setOnClickListener { binding.memoIdInput.requestFocus() }
        // The click event is sent even when the scan first has to wait for a permission grant.
        binding.memoQrButton.setOnClickListener {
            activity?.let {
                requestCameraAndScan(it, CAMERA_REQUEST_CODE)
                memoIdQrCodeClickedProcessor.onNext(MemoIdQrCodeClicked)
            }
        }
        binding.memoIdInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.let { ViewUtils.showKeyboard(it, binding.memoIdInput) }
            } else {
                activity?.let { ViewUtils.hideKeyboard(it) }
            }
        }

        binding.addressLayout.setOnClickListener { binding.addressInput.requestFocus() }
        binding.addressQrButton.setOnClickListener {
            activity?.let {
                requestCameraAndScan(it, CAMERA_REQUEST_CODE)
                addressQrCodeClickedProcessor.onNext(AddressQrCodeClicked)
            }
        }
        binding.addressInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.let { ViewUtils.showKeyboard(it, binding.addressInput) }
            } else {
                activity?.let { ViewUtils.hideKeyboard(it) }
            }
        }

        binding.passwordLayout.setOnClickListener { binding.passwordInput.requestFocus() }
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.let { ViewUtils.showKeyboard(it, binding.passwordInput) }
            } else {
                activity?.let { ViewUtils.hideKeyboard(it) }
            }
        }
        // Waits for the first layout that gives the container a non-zero width, reports that width
        // once, and then removes itself. The width is needed later to expand the container back
        // after a collapse.
        binding.memoActionContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if ((viewOrNull() != null) && binding.memoActionContainer != null && binding.memoActionContainer.width > 0) {
                    memoActionViewWidthChangedProcessor.onNext(MemoActionViewWidthChanged(binding.memoActionContainer.width))
                    binding.memoActionContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        // Same one-shot measurement for the address action container. It returns early, without
        // removing itself, while no view is attached.
        binding.addressActionContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewOrNull() ?: return
                if (binding.addressActionContainer.width > 0) {
                    addressActionViewWidthChangedProcessor.onNext(AddressActionViewWidthChanged(binding.addressActionContainer.width))
                    binding.addressActionContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        args.getString(EXTRA_COIN)?.let {
            binding.amountCurrency.text = it
        }

        ResourcesCompat.getFont(view.context, R.font.source_sans_pro)?.let { font ->
            binding.assetView.assetCode.typeface = font
            binding.assetView.cryptoPrice.typeface = font
        }

        // Copies the amount part of the price (the text before the first space) into the amount input
        binding.assetView.cryptoPrice.setOnClickListener {
            val start = binding.assetView.cryptoPrice.text.indexOf(" ")
            val end = binding.assetView.cryptoPrice.text.length
            binding.amountInput.setText(binding.assetView.cryptoPrice.text.toString().removeRange(start, end))
            // Moves the cursor to the end of the pasted amount.
            binding.amountInput.setSelection(binding.amountInput.text.length)
        }

        binding.fingerprintButton.setOnCheckedChangeListener { _, isChecked ->
            useFingerprintProcessor.onNext(UseFingerprintChanged(isChecked))
        }

        // Picking a network clears the address field, because an address typed for one network
        // should not carry to another. The chip id, which is the index set in populateNetworks, is
        // sent to the presenter.
        binding.networkChipGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId != View.NO_ID) {
                if (viewOrNull() != null) {
                    binding.addressInput.setText("")
                }
                selectNetworkProcessor.onNext(NetworkSelected(checkedId))
            }
        }

        // Runs only for multichain states that have a non-empty currency list and a selected
        // currency. It rebuilds the chips only when that pair changes, so the checked chip is not
        // reset on unrelated state updates.
        viewSubscriptions.add(presenter.state().filter {
            it.isMultichain && !it.withdrawalCurrencies.isNullOrEmpty() && it.selectedCurrency != null
        }
                .map {
                    Pair(it.withdrawalCurrencies!!, it.selectedCurrency!!)
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (currencies, currency) ->
                    populateNetworks(currencies, currency)
                })
    }

    /**
     * The review screen receives this controller along with the proposed withdrawal and the
     * currency code resolved at the continue click.
     */
    private fun openReview(it: Pair<ProposedWithdrawal, String>) {
        router.pushController(RouterTransaction.with(ReviewWithdrawalController(this, it.first, it.second))
                .pushChangeHandler(com.bluelinelabs.conductor.i.d_2(false))
                .popChangeHandler(com.bluelinelabs.conductor.i.d_2()))
    }

    /**
     * The toolbar is marked selected whenever the scroll view can still scroll up, which means it
     * is not at the top. That selected state is what draws the shadow.
     */
    private fun updateScrollShadow() {
        viewOrNull()?.run {
            binding.toolbar.isSelected = binding.withdrawalScrollView.canScrollVertically(-1)
        }
    }

    /**
     * Draws the address error only for an ADDRESS_ERROR with a non-blank address and the field not
     * focused. Nothing here clears it; onErrorCleared resets the styles once the state error
     * becomes null.
     */
    private fun updateAddressError(view: View, stateWithFocus: Pair<WithdrawalState, Boolean>) {
        val (state, focused) = stateWithFocus
        val error = state.error
        if (error?.authError == AuthenticationError.ADDRESS_ERROR && state.addressInput.isNotBlank() && !focused) {
            // Stroke
            val strokeWidth = ViewUtils.dpToPixels(1f)
            view.context.resolveColorOrNull(R.attr.colorPrimaryRed)?.let { color ->
                (binding.addressLayout.background as GradientDrawable).setStroke(strokeWidth, color)
                binding.addressInput.setTextColor(color)
            }
            // Error
            binding.addressError.text = error?.message
            binding.addressError.visibility = View.VISIBLE
        }
    }

    /**
     * An error with no authError goes to the base error handler, and only when its message is not
     * blank. Each field-specific error draws a red stroke and text on its field and shows the
     * message under it. Any other authError value does nothing here.
     */
    private fun updateFieldErrors(view: View, it: WithdrawalState) {
        val error = it.error
        when (error?.authError) {
            null -> error?.message?.let { message ->
                if (message.isNotBlank()) {
                    onBaseError(message = message)
                }
            }
            AuthenticationError.REQUIRE_PASSWORD -> {

                // Stroke

                val strokeWidth = ViewUtils.dpToPixels(1f)
                view.context.resolveColorOrNull(R.attr.colorPrimaryRed)?.let { color ->
                    (binding.passwordLayout.background as GradientDrawable).setStroke(strokeWidth, color)
                    binding.passwordInput.setTextColor(color)
                }

                // Error

                binding.passwordError.text = error?.message
                binding.passwordError.visibility = View.VISIBLE
            }
            AuthenticationError.INVALID_PASSWORD -> {

                // Stroke

                val strokeWidth = ViewUtils.dpToPixels(1f)
                view.context.resolveColorOrNull(R.attr.colorPrimaryRed)?.let { color ->
                    (binding.passwordLayout.background as GradientDrawable).setStroke(strokeWidth, color)
                    binding.passwordInput.setTextColor(color)
                }

                // Error

                binding.passwordError.text = error?.message
                binding.passwordError.visibility = View.VISIBLE
            }
            AuthenticationError.AMOUNT_ERROR,
            AuthenticationError.NOT_ENOUGH_AMOUNT_ERROR -> {

                // Stroke

                val strokeWidth = ViewUtils.dpToPixels(1f)
                view.context.resolveColorOrNull(R.attr.colorPrimaryRed)?.let { color ->
                    (binding.amountLayout.background as GradientDrawable).setStroke(strokeWidth, color)
                    binding.amountInput.setTextColor(color)
                    binding.amountCurrency.setTextColor(color)
                }

                // Error

                binding.amountError.text = error?.message
                binding.amountError.visibility = View.VISIBLE
            }
            AuthenticationError.PAYMENT_ID_ERROR -> {

                // Stroke

                val strokeWidth = ViewUtils.dpToPixels(1f)
                view.context.resolveColorOrNull(R.attr.colorPrimaryRed)?.let { color ->
                    (binding.memoLayout.background as GradientDrawable).setStroke(strokeWidth, color)
                    binding.memoIdInput.setTextColor(color)
                }

                // Error

                binding.memoError.text = error?.message
                binding.memoError.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Called when the state error becomes null. It restores the default strokes and colors and
     * hides every error label.
     */
    private fun onErrorCleared(view: View) {
        applyDefaultStyles(view.context)
    }

    override fun getTitle(): String {
        return "Withdrawal Controller"
    }
}
