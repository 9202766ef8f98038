/*
 * Runs a withdrawal form screen as an MVI view. User input and lifecycle signals become
 * WithdrawalEvent objects, which are merged into `events` for the presenter to consume after
 * `attach`. The presenter's state stream is split into many subscriptions, and each one redraws
 * one part of the layout. Streams set up in onViewBound go into viewDisposables, and those from
 * onAttach go into disposables. Side paths handle QR scanning behind a camera permission,
 * clipboard paste, biometric opt-in, network chip selection and navigation to other screens. Auth
 * errors reported by the review screen come back through onAuthError as events and are drawn as
 * red strokes and error labels.
 */
package com.obvator.poloniex.main.nts.withdrawal.detail

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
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
import androidx.core.content.ContextCompat.getDrawable
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.resolveThemeAttr
import com.velrivex.design.extensions.resolveThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.supportsBiometrics
import com.velrivex.design.extensions.toLocaleSafeBigDecimal
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviView
import com.velrivex.mvi.WithdrawalEventBase
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.depositWithdrawal.AuthenticationError
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Money
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.textChanges
import com.cylabex.utils.number.toDecimal
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NetworkChipBinding
import com.obvator.poloniex.databinding.WithdrawalV2Binding
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.extensions.isBiometricEnabled
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.activity.activityController
import com.obvator.poloniex.main.activity.filter.ActivityTabView
import com.obvator.poloniex.main.pii.PiiController
import com.obvator.poloniex.main.withdrawal.AuthErrorListener
import com.obvator.poloniex.main.withdrawal.review.ReviewWithdrawalController
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeController
import com.obvator.poloniex.main.withdrawal.scancode.ScanResultListener
import com.obvator.poloniex.main.withdrawal.withdrawCoinListController
import com.obvator.poloniex.utils.fadeOut
import com.obvator.poloniex.utils.fadeToColor
import io.reactivex.BackpressureStrategy.BUFFER
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.text.DecimalFormatSymbols
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Implements ScanResultListener and AuthErrorListener so that the scanner, set as
 * targetController, and the review screen, passed as listener, can report back here. Those reports
 * are turned into processor emissions, not handled directly.
 */
class NtsWithdrawalController :
    BaseController<WithdrawalV2Binding>,
    MviView<WithdrawalViewState>,
    ScanResultListener,
    AuthErrorListener {

    /**
     * Must be assigned before onViewBound runs, because that method reads presenter.state() and
     * calls attach. onAttach also builds many subscriptions on state(), and onDetach calls detach.
     */
    lateinit var presenter: NtsWithdrawalPresenter

    /**
     * PublishProcessor only delivers to current subscribers. Anything emitted before the presenter
     * subscribes to `events` is dropped, which is why onViewBound calls attach before emitting the
     * first network selection and the camera and biometric flags.
     */
    private val qrCodeEnabledProcessor = PublishProcessor.create<WithdrawalEvent.QrCodeEnabledChanged>()
    private val authErrorChangedProcessor = PublishProcessor.create<WithdrawalEvent.WithdrawalAuthErrorChangedEvent>()
    private val addressQrCodeClickedProcessor = PublishProcessor.create<WithdrawalEvent.AddressQrCodeClicked>()
    private val selectNetworkProcessor = PublishProcessor.create<WithdrawalEvent.NetworkSelected>()
    /**
     * Not part of `events`. It is read only by the onAttach subscription that writes the scanned
     * text into the address field, so a result emitted while no subscription exists is lost.
     */
    private val qrCodeResultProcessor = PublishProcessor.create<String>()
    private val useFingerprintProcessor = PublishProcessor.create<WithdrawalEvent.UseFingerprintChanged>()
    /**
     * Emits once per view binding, from updateBiometricState, and only when biometrics are both
     * enabled in preferences and supported by the device.
     */
    private val supportBiometricsProcessor = PublishProcessor.create<WithdrawalEvent.SupportBiometrics>()

    /**
     * Built in onViewBound. Its subtitle is updated later by the withdrawalInfo subscription in
     * onAttach, so the sheet must exist before that stream emits.
     */
    private lateinit var paymentIdHintBottomSheet: SimpleBottomSheet

    /**
     * Assigned in onContextAvailable and used for strings, formatters and drawables. Reading it
     * before that callback throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context

    override val title: String
        get() = "WithdrawalV2 Controller"

    /**
     * Each read builds a fresh merged stream. The text streams are deduplicated by their string
     * content, and LATEST keeps only the newest value when the presenter is slow. The last member
     * emits TransactionFeeRetryClicked when the address text has been quiet for 1500 ms and is
     * non-blank, combined with the latest network selection. Because combineLatest needs one value
     * from each side, no retry is emitted until a NetworkSelected arrives after subscription.
     * After that, a retry fires whenever either side changes.
     */
    override val events: Flowable<WithdrawalEventBase>
        get() = Flowable.mergeArray(
            qrCodeEnabledProcessor,
            addressQrCodeClickedProcessor,
            selectNetworkProcessor,
            useFingerprintProcessor,
            supportBiometricsProcessor,
            authErrorChangedProcessor,
            binding.amountInput.textChanges()
                .distinctUntilChanged { it.toString() }
                .toFlowable(LATEST)
                .map {
                    // An empty field is sent as zero instead of being parsed. For example,
                    // clearing "0.5" emits AmountChanged(0).
                    if (it.isEmpty()) {
                        WithdrawalEvent.AmountChanged(BigDecimal.ZERO)
                    } else {
                        // Non-empty text is parsed for the device locale. createAmountFilter has
                        // already limited separators and fraction digits by this point.
                        WithdrawalEvent.AmountChanged(it.toString().toLocaleSafeBigDecimal())
                    }
                },
            binding.addressInput.textChanges()
                .distinctUntilChanged { it.toString() }
                .toFlowable(LATEST)
                .map { WithdrawalEvent.AddressChanged(text = it.toString()) },
            binding.passwordInput.textChanges()
                .distinctUntilChanged { it.toString() }
                .toFlowable(LATEST)
                .map { WithdrawalEvent.PasswordChanged(password = it.toString()) },
            binding.paymentIdInput.textChanges()
                .distinctUntilChanged { it.toString() }
                .toFlowable(LATEST)
                .map { WithdrawalEvent.MemoIdChanged(memoId = it.toString()) },
            binding.reloadBtn.clicks()
                .toFlowable(LATEST)
                .map { WithdrawalEvent.ReloadBtnClicked },
            binding.showPasswordBtn.clicks()
                .toFlowable(LATEST)
                .map { WithdrawalEvent.ShowHidePasswordClicked },
            Flowable.combineLatest(
                binding.addressInput.textChanges()
                    .debounce(1500, TimeUnit.MILLISECONDS)
                    .toFlowable(LATEST)
                    .filter { it.isNotBlank() },
                selectNetworkProcessor,
                BiFunction { _: CharSequence, _: WithdrawalEvent.NetworkSelected ->
                    WithdrawalEvent.TransactionFeeRetryClicked
                }
            )
                .map { it }
        )

    /**
     * Lets the controller be created with an empty bundle. In that case onViewBound falls back to
     * "--" for the currency code and to a null origin.
     */
    constructor() : super()
    /**
     * Both values travel in the args bundle. The origin is stored as Serializable and later
     * decides what the coin selector does.
     */
    constructor(currencyCode: String, from: Event.Navigation.WithdrawModule) : super(
        Bundle().apply {
            putString(CURRENCY_CODE_KEY, currencyCode)
            putSerializable(ACCESS_FROM_KEY, from)
        }
    )

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // "--" is shown when no code was passed in. It is also lowercased for the analytics event.
        val currencyCode = args.getString(CURRENCY_CODE_KEY, "--")
        // May be null. Only the WithdrawCoinList origin changes how the coin selector behaves.
        val from = args.getSerializable(ACCESS_FROM_KEY)

        binding.currencyCodeText.text = currencyCode
        analyticsTracker.track(Event.WithdrawalScreen.Opened(currencyCode.toLowerCase()))

        // The back action hides the keyboard before delegating to the activity's back press. The
        // trailing lambda pushes the wallet activity screen when a menu item is tapped.
        binding.toolbar.setupToolbar(
            ToolbarMode.BACK,
            view.context.getString(
                R.string.withdraw_page_title,
                currencyCode
            ),
            2131623947,
            {
                // A null activity means the controller is no longer in a host, so the tap does
                // nothing.
                activity?.let {
                    ViewUtils.hideKeyboard(it)
                    it.onBackPressed()
                }
            }
        ) { _: Int ->
            router?.pushController(
                activityController(ActivityTabView.ActivityTabType.Wallet, 2131364213)
                    .asTransaction(popChangeHandler = c_2(), pushChangeHandler = c_2())
            )
            // Returning true reports the menu click as handled.
            true
        }

        // Assigning the array replaces any filters declared in the layout, leaving only the amount
        // filter.
        binding.amountInput.filters = arrayOf(createAmountFilter())
        // When the screen was opened from the coin list, going back returns to that list instead
        // of stacking a second copy on top.
        binding.coinSelector.setOnClickListener {
            if (from is Event.Navigation.WithdrawModule.WithdrawCoinList) {
                activity?.onBackPressed()
            } else {
                router?.pushController(
                    withdrawCoinListController().asTransaction(HorizontalChangeHandler(), HorizontalChangeHandler())
                )
            }
        }
        // The click event is emitted whether or not the camera permission is already granted. The
        // scanner itself opens only once permission exists.
        binding.scanQrCodeBtn.setOnClickListener {
            activity?.let {
                requestCameraAndScan(it, REQUEST_CAMERA_PERMISSION)
                addressQrCodeClickedProcessor.onNext(WithdrawalEvent.AddressQrCodeClicked)
            }
        }
        binding.useFingerprintCheckBox.setOnCheckedChangeListener { _, checked ->
            useFingerprintProcessor.onNext(WithdrawalEvent.UseFingerprintChanged(checked))
        }
        // Chip ids are set to list positions in showNetworks, so the checked id doubles as the
        // network index. The value -1 arrives when the group is cleared, such as by clearCheck,
        // and is ignored so that rebuilding the chips does not emit a selection.
        binding.networkChipGroup.setOnCheckedChangeListener { _, index ->
            if (index != -1) {
                selectNetworkProcessor.onNext(WithdrawalEvent.NetworkSelected(index))
            }
        }
        // Relies on mContext already being set by onContextAvailable. Dismissing the sheet has no
        // side effects.
        paymentIdHintBottomSheet = SimpleBottomSheet(mContext, onDismiss = {}).apply {
            setTitle(mContext.getString(R.string.withdraw_section_payment_number))
            setButton(mContext.getString(R.string.ok)) { dismiss() }
        }

        binding.paymentIdHintBtn.setOnClickListener {
            paymentIdHintBottomSheet.show()
        }
        // The chips are rebuilt only when the network list itself changes. A currency change alone
        // with the same list does not redraw them. The state must be loaded and have a non-empty
        // list and a currency before the first build.
        viewDisposables.add(
            presenter.state()
                .filter { it.loaded && !it.networks.isNullOrEmpty() && it.currency != null }
                .map { it.networks!! to it.currency!! }
                .distinctUntilChanged { (networkList, _) -> networkList }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (networks, currency) ->
                    showNetworks(networks, currency)
                }
        )

        // Attaching first subscribes the presenter to `events`, so the emissions on the following
        // lines reach it and are not dropped by the PublishProcessors.
        presenter.attach(this@NtsWithdrawalController)
        // Selects the first network by default. This also supplies the value the fee-retry
        // combineLatest in `events` waits for.
        selectNetworkProcessor.onNext(WithdrawalEvent.NetworkSelected(0))
        checkCameraFeature(view.context)
        checkClipboard(view.context)
        updateBiometricState(view.context)
    }

    /**
     * Called by ScanCodeController through targetController. The value is forwarded to the
     * subscription that fills the address field.
     */
    override fun onQrCodeResult(result: String) {
        qrCodeResultProcessor.onNext(result)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // While the state is being checked, only the loading container shows. When checking ends,
        // content comes back, but the footer is left for the passwordState stream to show.
        disposables.add(
            presenter.state()
                .map { it.checked }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.apply {
                        if (it) {
                            contentContainer.visibility = View.GONE
                            loadingContainer.visibility = View.VISIBLE
                            withdrawalFormFooter.visibility = View.GONE
                        } else {
                            contentContainer.visibility = View.VISIBLE
                            loadingContainer.visibility = View.GONE
                        }
                    }
                }
        )

        // The address action row, holding scan and paste, is visible only while the address is
        // blank.
        disposables.add(
            presenter.state()
                .map { it.address }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.apply {
                        if (it.isBlank()) {
                            addressActionContainer.visibility = View.VISIBLE
                        } else {
                            addressActionContainer.visibility = View.GONE
                        }
                    }
                }
        )

        // Fills the amount with the full balance. withLatestFrom drops clicks made before any
        // state with a balance has been seen. Note that this stream uses subscribeOn rather than
        // observeOn for the main thread.
        binding.amountAllBtn
            .clicks()
            .toFlowable(LATEST)
            .withLatestFrom(
                presenter.state().filter { it.balance != null },
                BiFunction { _: Unit, vm: WithdrawalViewState -> vm.balance!!.money }
            )
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.amountInput.setText(
                    MoneyFormatter.formatMoney(
                        mContext,
                        it,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.RAW
                    )
                )
                // Moves the cursor after the inserted text so further typing appends to it.
                binding.amountInput.setSelection(binding.amountInput.text.length)
            }.addTo(disposables)

        // The withdraw button's enabled flag follows the passwordVisible value from state.
        disposables.add(
            presenter.state()
                .map { it.passwordVisible }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { passwordVisible ->
                    binding.withdrawBtn.isEnabled = passwordVisible
                }
        )
        // Runs on every state that has a balance, without deduplication, so both labels and the
        // amount are rewritten on each emission.
        disposables.add(
            presenter.state()
                .filter { it.balance != null }
                .map { it.balance!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { availableBalance ->
                    val amountStr = MoneyFormatter.formatMoney(
                        mContext,
                        availableBalance.money,
                        MoneyFormatter.CurrencyType.CRYPTO,
                        rawMoney = true
                    )
                    val currencyCode = availableBalance.money.currency

                    binding.withdrawalBalanceLabel.text = mContext.getString(R.string.n_v2_available_withdrawal_label, currencyCode)
                    binding.exchangeBalanceLabel.text = mContext.getString(R.string.n_v2_available_exchange_label, currencyCode)

                    // Colors the text before the first colon with low emphasis and the rest with
                    // the primary color. For example, in "Available: 1.5 BTC" the colon is at
                    // index 9, so 0..9 gets the muted color and 9..end, colon included, gets the
                    // primary color. With no colon, or a colon at index 0, no spans are set.
                    mContext.getString(R.string.available_amount, amountStr).let {
                        val labelIdx = it.indexOf(":")
                        binding.availableAmount.text = SpannableString(it).apply {
                            if (labelIdx > 0) {
                                setSpan(
                                    ForegroundColorSpan(
                                        resolveThemeColor(mContext, R.attr.colorOnSurfaceLowEmphasis, R.color.black_t30p)
                                    ),
                                    0, labelIdx,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(
                                        resolveThemeColor(mContext, android.R.attr.textColorPrimary, R.color.black_t)
                                    ),
                                    labelIdx, it.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                    binding.amountCurrency.text = currencyCode
                }
        )
        // Deduplicated by the minimum value, so the label is redrawn only when the minimum
        // changes.
        disposables.add(
            presenter.state()
                .distinctUntilChanged { it -> it.minimum }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.minimumAmount.text = MoneyFormatter.formatAmount(
                        mContext,
                        it.minimum
                    )
                }
        )
        disposables.add(
            presenter.state()
                .map { it.qrCodeEnabled }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { enabled ->
                    binding.scanQrCodeBtn.visibility = if (enabled) View.VISIBLE else View.GONE
                }
        )
        // Keyed on both the address and the paymentIdState, so a change to either re-runs this
        // logic. An empty address fades the action row to the state's color only if the row is not
        // already visible. A non-empty address fades the row out and then marks it GONE when the
        // fade completes.
        disposables.add(
            presenter.state()
                .filter { vm ->
                    vm.paymentIdState != null
                }
                .map { vm ->
                    vm.address to vm.paymentIdState!!
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (address, paymentIdState) ->
                    when {
                        address.isEmpty() -> {
                            if (binding.addressActionContainer.visibility != View.VISIBLE) {
                                binding.addressActionContainer.fadeToColor(paymentIdState)
                            }
                        }

                        else -> {
                            binding.addressActionContainer.fadeOut {
                                binding.addressActionContainer.visibility = View.GONE
                            }
                        }
                    }
                }
        )
        // Writing the scanned text into the field fires textChanges, which in turn emits
        // AddressChanged through `events`.
        qrCodeResultProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                h.a.a.a_4.a("qr code result: " + it)
                binding.addressInput.setText(it)
            }.addTo(disposables)
        // The payment id section appears only when withdrawalInfo names a payment id. That name
        // fills the label, the description and the hint sheet's subtitle.
        presenter.state()
            .filter { it.withdrawalInfo != null }
            .map { it.withdrawalInfo!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.paymentIdName?.let { paymentName ->
                    binding.paymentIdContainer.visibility = android.view.View.VISIBLE
                    binding.paymentIdLabel.text = paymentName
                    binding.paymentIdDescription.text = mContext.getString(R.string.withdraw_constraint_payment_number, paymentName)
                    paymentIdHintBottomSheet.setSubtitle(paymentName)
                } ?: run {
                    binding.paymentIdContainer.visibility = View.GONE
                }
            }.addTo(disposables)
        // The hint shows the larger of the two minimums. For example, an info minimum of 0.001 and
        // a state minimum of 0.0005 give a hint built from 0.001.
        presenter.state()
            .filter { it.withdrawalInfo != null || it.minimum != null }
            .map { vm ->
                vm.withdrawalInfo?.minimum.toDecimal().max(vm.minimum.toDecimal())
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { minimum ->
                binding.amountInput.hint = mContext.getString(R.string.exchange_amount_hint, MoneyFormatter.formatAmount(mContext, minimum))
            }.addTo(disposables)
        presenter.state()
            .filter { (it.money != null) }
            .map { it.money!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showMoneyDetails(it)
            }.addTo(disposables)
        // Shows the upgrade button only for VerifiedT1 and FailedT3 statuses. Its click listener
        // is set again on each matching emission, and each one pushes the PII screen.
        presenter.state()
            .filter { it.customer?.onboardingStatus != null }
            .map { it.customer!!.onboardingStatus!! }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // for verified T1 and FailedT3 users, show upgrade button
                if (it == Customer.OnboardingStatus.VerifiedT1 || it == Customer.OnboardingStatus.FailedT3) {
                    binding.upgradeBtn.visibility = View.VISIBLE
                    binding.upgradeBtn.setOnClickListener {
                        router.pushController(
                            RouterTransaction.with(PiiController())
                                .pushChangeHandler(HorizontalChangeHandler())
                                .popChangeHandler(HorizontalChangeHandler())
                        )
                    }
                } else {
                    binding.upgradeBtn.visibility = View.GONE
                }
            }.addTo(disposables)
        // A true passwordState shows the form and footer and hides the info box. A false value
        // hides the form and shows a locked notice without the reload button.
        presenter.state()
            .filter { it.passwordPrompt != null || it.currency != null }
            .map { it.passwordState }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                if (enabled) {
                    binding.apply {
                        withdrawalForm.visibility = View.VISIBLE
                        withdrawalFormFooter.visibility = View.VISIBLE
                        infoContainer.visibility = View.GONE
                    }
                } else {
                    binding.apply {
                        withdrawalForm.visibility = View.GONE
                        withdrawalFormFooter.visibility = View.GONE
                        infoIcon.setImageDrawable(getDrawable(mContext, R.drawable.ic_withdraw_locked))
                        reloadBtn.visibility = View.GONE
                        infoText.text = mContext.getString(R.string.withdraw_info_other_network)
                        infoContainer.visibility = View.VISIBLE
                        withdrawalFormFooter.visibility = View.GONE
                    }
                }
            }.addTo(disposables)
        // Pairs the proposed withdrawal with a currency code, preferring the Currency object's
        // code over the raw currencyCode. Clicks made before any state with a proposedWithdrawal
        // are dropped. This controller is passed as the listener so that auth errors from the
        // review screen come back through onAuthError.
        binding.withdrawBtn
            .clicks()
            .toFlowable(LATEST)
            .withLatestFrom(
                presenter.state().filter { it.proposedWithdrawal != null },
                BiFunction { _: Unit, vm: WithdrawalViewState ->
                    vm.proposedWithdrawal!! to (vm.currency?.code ?: vm.currencyCode)
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (withdrawal, currency) ->
                router.pushController(
                    RouterTransaction.with(ReviewWithdrawalController(
                        listener = this@NtsWithdrawalController,
                        withdrawal = withdrawal, currencyCode = currency
                    ))
                        .pushChangeHandler(FadeChangeHandler(false))
                        .popChangeHandler(FadeChangeHandler())
                )
            }.addTo(disposables)
        // Swaps the toggle icon and switches between masked and plain text. Changing
        // transformationMethod leaves the typed text unchanged.
        presenter.state()
            .map { it.passwordVisibleState }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { visible ->
                if (visible) {
                    binding.showPasswordBtn.setImageDrawable(getDrawable(mContext, R.drawable.ic_hide_password))
                    binding.passwordInput.transformationMethod = HideReturnsTransformationMethod()
                } else {
                    binding.showPasswordBtn.setImageDrawable(getDrawable(mContext, R.drawable.ic_show_password))
                    binding.passwordInput.transformationMethod = PasswordTransformationMethod()
                }
            }.addTo(disposables)
        presenter.state()
            .map { it.balanceMoney }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { money ->
                binding.balanceAmount.text = MoneyFormatter.formatMoney(
                    mContext,
                    money,
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    true,
                    abbreviate = false
                )
            }.addTo(disposables)
        // Re-evaluated whenever the address or authError changes, or when the address field's
        // focus changes. The error is drawn only for ADDRESS_ERROR with a non-blank address while
        // the field is unfocused. It is cleared elsewhere, when authError becomes null.
        Flowable.combineLatest(
            presenter.state().distinctUntilChanged { it -> it.address to it.authError },
            binding.addressInput.focusChanges().toFlowable(BUFFER),
            BiFunction { vm: WithdrawalViewState, hasFocus: Boolean ->
                vm to hasFocus
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe { (vm, hasFocus) ->
                val address = vm.address
                val authError = vm.authError
                val shouldUpdateAddressError =
                    authError?.error == AuthenticationError.ADDRESS_ERROR && address.isNotBlank() && !hasFocus

                if (shouldUpdateAddressError) {
                    // A 1 dp stroke in the theme's error color outlines the field container.
                    val strokeWidth = ViewUtils.dpToPixels(1f)
                    // If the theme attribute cannot be resolved, the stroke and text color stay as
                    // they are, but the message below is still shown.
                    view.context.resolveThemeAttr(R.attr.colorErrorText)?.toInt()?.let { addressErrorColor ->
                        (binding.addressInputContainer.background as GradientDrawable).setStroke(strokeWidth, addressErrorColor)
                        binding.addressInput.setTextColor(addressErrorColor)
                    }
                    // show address field error
                    binding.addressError.text = authError?.message
                    binding.addressError.visibility = View.VISIBLE
                }
            }.addTo(disposables)
        // Handles only AMOUNT_ERROR and NOT_ENOUGH_AMOUNT_ERROR. It pairs the focus state with the
        // error, the larger of the two minimums and the currency code, so an "amount too small"
        // message can quote that minimum.
        Flowable.combineLatest(
            binding.amountInput.focusChanges().toFlowable(BUFFER),
            presenter.state().distinctUntilChanged { it -> it.authError },
            BiFunction { hasFocus: Boolean, vm: WithdrawalViewState ->
                hasFocus to Triple(vm.authError, vm.withdrawalInfo?.minimum.toDecimal().max(vm.minimum.toDecimal()), vm.currencyCode)
            }
        )
            .filter { (_, errorDetails) ->
                errorDetails.first?.error == AuthenticationError.AMOUNT_ERROR ||
                    errorDetails.first?.error == AuthenticationError.NOT_ENOUGH_AMOUNT_ERROR
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (inFocus, errorDetails) ->

                val (authError, minimum, currency) = errorDetails

                // The error is drawn only while the amount field is unfocused. Regaining focus
                // does not clear it.
                if (!inFocus) {
                    val strokeWidth = ViewUtils.dpToPixels(1f)
                    view.context.resolveThemeAttr(R.attr.colorErrorText)?.toInt()?.let { errorTextColor ->
                        (binding.amountInputContainer.background as GradientDrawable).setStroke(strokeWidth, errorTextColor)
                        binding.amountInput.setTextColor(errorTextColor)
                    }
                    // Two known message keys map to localized strings. For "amount_too_small", the
                    // minimum and currency are inserted. Any other message is shown as received.
                    binding.amountError.text = when (authError?.message) {
                        "amount_too_large" -> mContext.getString(R.string.n_withdraw_error_amount_too_large)
                        "amount_too_small" -> mContext.getString(R.string.n_withdraw_error_amount_too_small, minimum, currency)
                        else -> authError?.message
                    }
                    binding.amountError.visibility = View.VISIBLE
                }
            }.addTo(disposables)
        // Shows the warning only when the current info has one, the address is non-blank and
        // warningShown is true. Otherwise it hides the container. Visibility is changed only when
        // it differs from the current value.
        disposables.add(
            presenter.state()
                .filter { it.loaded }
                .map { Triple(it.currentInfo, it.address, it.warningShown) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (info, address, warningShown) ->
                    if (info?.withdrawalWarning != null && address.isNotBlank() && warningShown) {
                        val content = info.withdrawalWarning
                        if (!content.isNullOrBlank() && warningShown) {
                            binding.withdrawalWarningText.text = info.withdrawalWarning
                            if (binding.withdrawalWarningContainer.visibility != View.VISIBLE) {
                                binding.withdrawalWarningContainer.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        if (binding.withdrawalWarningContainer.visibility == View.VISIBLE) {
                            binding.withdrawalWarningContainer.visibility = View.GONE
                        }
                    }
                }
        )
        // The address and amount errors are left to their focus-aware streams above. Here, payment
        // id and password errors are drawn on their fields, and other error codes are ignored.
        // When the code is null but the message is not blank, as onAuthError can produce, the
        // message is shown as a general message.
        disposables.add(
            presenter.state()
                .filter {
                    it.authError?.error != AuthenticationError.ADDRESS_ERROR &&
                        it.authError?.error != AuthenticationError.AMOUNT_ERROR &&
                        it.authError?.error != AuthenticationError.NOT_ENOUGH_AMOUNT_ERROR
                }
                .distinctUntilChanged { it.authError }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { vm ->
                    val authError = vm.authError
                    val error = authError?.error
                    if (error != null) {
                        val strokeWidth = ViewUtils.dpToPixels(1f)
                        when (error) {
                            AuthenticationError.PAYMENT_ID_ERROR -> {
                                view.context.resolveThemeAttr(R.attr.colorErrorText)?.toInt()?.let { paymentIdErrorColor ->
                                    (binding.paymentIdInput.background as GradientDrawable).setStroke(strokeWidth, paymentIdErrorColor)
                                    binding.paymentIdInput.setTextColor(paymentIdErrorColor)
                                }
                                binding.paymentIdError.text = authError?.message
                                binding.paymentIdError.visibility = View.VISIBLE
                            }

                            AuthenticationError.INVALID_PASSWORD, AuthenticationError.REQUIRE_PASSWORD -> {
                                view.context.resolveThemeAttr(R.attr.colorErrorText)?.toInt()?.let { passwordErrorColor ->
                                    (binding.passwordInputContainer.background as GradientDrawable).setStroke(strokeWidth, passwordErrorColor)
                                    binding.passwordInput.setTextColor(passwordErrorColor)
                                }
                                binding.passwordError.text = authError?.message
                                binding.passwordError.visibility = View.VISIBLE
                            }

                            else -> {
                            }
                        }
                    } else {
                        authError?.message?.let {
                            if (it.isNotBlank()) {
                                showMessage(message = it)
                            }
                        }
                    }
                }
        )
        // The dedup runs before the filter, so fields are reset only when authError changes to
        // null, plus once for the first state if it is already null.
        disposables.add(
            presenter.state()
                .distinctUntilChanged { it.authError }
                .filter { it.authError == null }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    resetInputErrors(view.context)
                }
        )
        // Switches to an info box naming the network, or a default label when the name is null. It
        // offers reload and hides the form, the footer and the sent actions.
        disposables.add(
            presenter.state()
                .filter { it.networkInfo != null }
                .map { it.networkInfo!! }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.infoIcon.setImageDrawable(getDrawable(mContext, R.drawable.ic_withdraw_network))
                    binding.infoText.text = it.name ?: mContext.getString(R.string.default_network_branch)
                    binding.reloadBtn.visibility = View.VISIBLE
                    binding.infoContainer.visibility = View.VISIBLE
                    binding.withdrawalForm.visibility = View.GONE
                    binding.withdrawalFormFooter.visibility = View.GONE
                    binding.sentActions.visibility = View.GONE
                }
        )
        // The filter guarantees confirmedInfo is null, so the dedup key is always null and only
        // the first matching state gets through. The "transaction sent" view is therefore drawn
        // once per attach.
        disposables.add(
            presenter.state()
                .filter { it.pendingInfo != null && it.confirmedInfo == null }
                .distinctUntilChanged { vm ->
                    vm.confirmedInfo
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.infoIcon.setImageDrawable(getDrawable(mContext, R.drawable.ic_withdraw_locked))
                    binding.infoText.text = mContext.getString(R.string.withdraw_info_tx_sent)
                    binding.infoContainer.visibility = View.VISIBLE
                    binding.reloadBtn.visibility = View.VISIBLE
                    binding.sentActions.visibility = View.VISIBLE
                    binding.networkContainer.visibility = View.GONE
                    binding.withdrawalForm.visibility = View.GONE
                    binding.withdrawalFormFooter.visibility = View.GONE
                }
        )
    }

    /**
     * Wraps the code and message, with a null message turned into "", and feeds them to the
     * presenter. The same value later returns through state as authError.
     */
    override fun onAuthError(error: AuthenticationError?, message: String?) {
        authErrorChangedProcessor.onNext(WithdrawalEvent.WithdrawalAuthErrorChangedEvent(FieldError(error, message ?: "")))
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        mContext = context
    }

    /**
     * Error styling is cleared before the view detaches. The presenter is detached after
     * super.onDetach.
     */
    override fun onDetach(view: View) {
        resetInputErrors(view.context)
        super.onDetach(view)
        presenter.detach()
    }

    /**
     * Only the camera request code is handled, and only the first grant result is checked. A grant
     * restarts requestCameraAndScan, which now finds the permission and opens the scanner.
     */
    @TargetApi(23)
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (REQUEST_CAMERA_PERMISSION == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                activity?.let { requestCameraAndScan(it, requestCode) }
            }
        }
    }

    /**
     * The binding must be set here, because every other method reads binding.root's views.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        setBinding(WithdrawalV2Binding.inflate(inflater, container, false))
        return binding.root
    }

    /**
     * Clearing the check before removing the chips makes the group report -1, which the listener
     * ignores. Each chip's id is its list index, which lets the checked id map straight back to
     * the list.
     */
    private fun showNetworks(networks: List<Currency>, currency: Currency) {
        binding.networkContainer.visibility = View.VISIBLE

        if (binding.networkChipGroup.childCount > 0) {
            binding.networkChipGroup.clearCheck()
            binding.networkChipGroup.removeAllViews()
        }

        networks.forEachIndexed { i, network ->
            NetworkChipBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.networkChipGroup,
                true
            ).root.apply {
                text = network.displayBlockchain
                id = i
            }
        }

        // indexOf returns -1 when the currency is not in the list, and max turns that into 0. For
        // example, with networks [A, B, C], currency B checks chip 1 and an unknown currency
        // checks chip 0. Checking lets the listener from onViewBound emit NetworkSelected.
        val selectedNetworkIdx = networks.indexOf(currency)
        binding.networkChipGroup.check(max(selectedNetworkIdx, 0))
    }

    /**
     * Resets the amount, address, password and payment-id fields to a zero-width stroke and primary text color
     * and hides their error labels.
     */
    private fun resetInputErrors(context: Context) {
        // When either theme attribute is unresolved, that part of the reset is skipped, but the
        // error labels are still hidden.
        context.resolveThemeAttr(com.ixrerex.nv.R.attr.colorSurface)?.toInt()?.let { surfaceColor ->
            (binding.amountInputContainer.background as GradientDrawable).setStroke(0, surfaceColor)
            (binding.addressInputContainer.background as GradientDrawable).setStroke(0, surfaceColor)
            (binding.passwordInputContainer.background as GradientDrawable).setStroke(0, surfaceColor)
            (binding.paymentIdInput.background as GradientDrawable).setStroke(0, surfaceColor)
        }
        context.resolveThemeAttr(android.R.attr.textColorPrimary)?.toInt()?.let { textColor ->
            binding.amountInput.setTextColor(textColor)
            binding.addressInput.setTextColor(textColor)
            binding.passwordInput.setTextColor(textColor)
            binding.paymentIdInput.setTextColor(textColor)
        }
        binding.amountError.visibility = View.GONE
        binding.addressError.visibility = View.GONE
        binding.passwordError.visibility = View.GONE
        binding.paymentIdError.visibility = View.GONE
    }

    /**
     * BTC amounts use crypto formatting, and any other currency uses fiat formatting with the
     * extra flag set.
     */
    private fun showMoneyDetails(money: Money) {
        val dailyWithdrawalLimit = MoneyFormatter.formatMoney(
            mContext,
            money,
            if (money.currency == "BTC") MoneyFormatter.CurrencyType.CRYPTO else MoneyFormatter.CurrencyType.FIAT,
            MoneyFormatter.MoneyFormat.SYMBOL,
            money.currency != "BTC"
        )
        val limitText = mContext.getString(
            R.string.withdraw_daily_remaining_limit,
            dailyWithdrawalLimit
        )
        // Assumes the formatted value sits at the end of the string resource. For example, if the
        // text is "Daily remaining: $500" and the value is "$500", valueStart is the length minus
        // 4, so only "$500" gets the primary color.
        val valueStart = limitText.length - dailyWithdrawalLimit.length
        binding.dailyLimitText.text = SpannableString(limitText).apply {
            setSpan(
                ForegroundColorSpan(
                    resolveThemeColor(mContext, android.R.attr.textColorSecondary, 2131099856)
                ),
                0, valueStart,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    resolveThemeColor(mContext, android.R.attr.textColorPrimary, R.color.black_t)
                ),
                valueStart, limitText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.dailyLimitContainer.visibility = View.VISIBLE
    }

    /**
     * When biometrics are enabled and supported, the password group and checkbox are hidden and
     * SupportBiometrics is emitted. When they are supported but not enabled, the opt-in checkbox
     * is shown. Otherwise the checkbox is hidden.
     */
    private fun updateBiometricState(context: Context) {
        if (preferences.isBiometricEnabled() && context.supportsBiometrics()) {
            binding.passwordGroup.visibility = View.GONE
            binding.useFingerprintCheckBox.visibility = View.GONE
            supportBiometricsProcessor.onNext(WithdrawalEvent.SupportBiometrics)
        } else if (context.supportsBiometrics()) {
            binding.useFingerprintCheckBox.visibility = View.VISIBLE
        } else {
            binding.useFingerprintCheckBox.visibility = View.GONE
        }
    }

    /**
     * The check runs once per view binding, so the paste button reflects the clipboard at that
     * moment. The click reads the first clip item at click time and writes it into the address
     * field, which then emits AddressChanged.
     */
    private fun checkClipboard(context: Context) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return
        if (manager.primaryClipDescription?.hasMimeType("text/plain") == true && manager.hasPrimaryClip()) {
            binding.pasteBtn.visibility = View.VISIBLE
            binding.pasteBtn.setOnClickListener {
                binding.addressInput.setText(manager.primaryClip!!.getItemAt(0).text)
            }
        } else {
            binding.pasteBtn.visibility = View.GONE
        }
    }

    /**
     * Reports whether the device has a camera. The presenter's qrCodeEnabled state then decides
     * whether the scan button is shown.
     */
    private fun checkCameraFeature(context: Context) {
        val hasCamera = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        qrCodeEnabledProcessor.onNext(WithdrawalEvent.QrCodeEnabledChanged(hasCamera))
    }

    /**
     * Without the camera permission, this asks for it and returns. The answer arrives in
     * onRequestPermissionsResult with the same request code. With the permission, it pushes the
     * scanner with this controller as its target, so the result comes back through onQrCodeResult.
     */
    private fun requestCameraAndScan(activity: Activity, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
        } else {
            val controller: Controller = ScanCodeController()
            controller.targetController = this
            router.pushController(
                RouterTransaction.with(controller)
                    .pushChangeHandler(c_2())
                    .popChangeHandler(c_2())
            )
        }
    }

    // Rejects a second decimal separator, more than 8 fraction digits and the other locale's separator.
    private fun createAmountFilter(): InputFilter {
        // The separator comes from the default locale. Input is checked against the current text,
        // dest. Returning "" rejects the typed text, and returning source keeps it. For example,
        // with "." as separator and dest "1.12345678", typing at dstart 10, after fracIdx 1, is
        // rejected, while typing at dstart 0 is allowed. A second "." is rejected, and a "," is
        // rejected as the other locale's separator.
        return InputFilter { source: CharSequence, _: Int, _: Int, dest: Spanned, dstart: Int, _: Int ->
            val separator = DecimalFormatSymbols.getInstance().decimalSeparator
            val spits = dest.split(separator)
            val fracIdx = dest.indexOf(separator)
            val hasFractionMark = dest.contains(separator) && source.contains(separator)
            val hasAllowedFraction = spits.size > 1 && spits[1].length >= 8
            val illegalInputChar =
                if (separator == '.') source.endsWith(",") else source.endsWith(".")

            when {
                hasFractionMark -> ""
                hasAllowedFraction && dstart > fracIdx -> ""
                illegalInputChar -> ""
                else -> source
            }
        }
    }

    /**
     * These are the argument keys read in onViewBound and the request code that links a camera
     * permission request to its result.
     */
    companion object {
        private const val CURRENCY_CODE_KEY = "currency_code"
        private const val ACCESS_FROM_KEY = "from"
        private const val REQUEST_CAMERA_PERMISSION = 111
    }
}
