/*
 * Screen where the user enters a six-digit two-factor code to confirm a pending withdrawal.
 * Arguments hold the serialized CreateWithdrawal action and currency code, which the module turns
 * into a ReviewWithdrawalPresenter. Text changes and confirm clicks flow out through intents().
 * Confirm clicks are first routed into createWithdrawProcessor, carrying the token from the latest
 * state. After i0 binds the presenter, state streams drive the button, progress bar, errors and
 * the move to an interstitial screen; s0 unbinds it.
 */
package com.obvator.poloniex.main.withdrawal.auth

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setup
import com.velrivex.design.extensions.signalError
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.depositWithdrawal.AuthenticationError
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalAction.CreateWithdrawal
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import com.obvator.poloniex.databinding.WithdrawalAuthBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.withdrawal.AuthErrorListener
import com.obvator.poloniex.main.withdrawal.interstitial.WithdrawalInterstitialController
import com.obvator.poloniex.main.withdrawal.interstitial.WithdrawalInterstitialType
import com.obvator.poloniex.util.hasFingerprintPassword
import com.obvator.poloniex.util.saveFingerprintPassword
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts both as the presenter's view, supplying intents, and as the consumer of its
 * WithdrawalAuthState stream.
 */
class WithdrawalAuthController : BaseController<WithdrawalAuthBinding>, MviView<WithdrawalAuthState> {

    /**
     * Bridges confirm-button clicks into intents(); being a PublishProcessor, it delivers only to
     * subscribers present when a click is forwarded.
     */
    private val createWithdrawProcessor: PublishProcessor<AuthEvent.CreateWithdraw> = PublishProcessor.create<AuthEvent.CreateWithdraw>()

    /**
     * Filled in onContextAvailable and later passed to the interstitial controller; reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var currencyCode: String

    @Inject
    lateinit var presenter: ReviewWithdrawalPresenter

    constructor() : super()

    /**
     * Arguments go into the Bundle so WithdrawalAuthControllerModule can read them back; the
     * action must be Serializable for putSerializable.
     */
    constructor(nextController: Controller?, createWithdrawalAction: CreateWithdrawal, currencyCode: String) : super(
            Bundle().apply {
                putSerializable(KEY_CREATE_WITHDRAWAL_ACTION, createWithdrawalAction)
                putString(WITHDRAWAL_CURRENCY_CODE, currencyCode)
            }
    ) {
        V0(nextController)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        binding.toolbar.setup(ToolbarMode.BACK, onNavigationClick = {
            activity?.let { ViewUtils.hideKeyboard(it) }

            if (router.j() > 1) {
                router.L(this)
            } else {
                activity?.finish()
            }
        })
        // The tag holds the clipboard code placed there by the timer in i0, so a null tag means no
        // code has been offered yet.
        binding.pasteButton.setOnClickListener {
            val code = binding.pasteButton.tag

            if (code != null) {
                binding.mfaTokenInput.setText(code.toString())
            }
        }
        binding.mfaTokenInput.setOnFocusChangeListener { _, hasFocus ->
            if (bindingOrNull == null) {
                return@setOnFocusChangeListener
            }

            if (hasFocus) {
                activity?.let { ViewUtils.showKeyboard(it, binding.mfaTokenInput) }
            } else {
                activity?.let { ViewUtils.hideKeyboard(it) }
            }
        }
        binding.mfaTokenInput.requestFocus()
        activity?.let { ViewUtils.showKeyboard(it, binding.mfaTokenInput) }
    }

    override fun handleBack(): Boolean {
        router.L(this)

        return true
    }

    override fun intents(): Flowable<MviIntent> {
        return Flowable.merge(
                createWithdrawProcessor,
                binding.mfaTokenInput.textChanges()
                        .distinctUntilChanged { text -> text.toString() }
                        .toFlowable(BackpressureStrategy.LATEST)
                        .map { AuthEvent.MfaTokenChanged(it.toString()) }
        )
    }

    override fun i0(view: View) {
        super.i0(view)

        // The presenter is bound before the state subscriptions below, and s0 undoes this with
        // unbind.
        presenter.bind(this)

        // Offer a paste button when the clipboard holds a six-digit code
        disposables.add(
                Flowable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            val context = activity ?: return@subscribe
                            // A missing activity or clipboard service just skips the check,
                            // leaving the paste button as it was.
                            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                    ?: return@subscribe

                            if (bindingOrNull == null) {
                                return@subscribe
                            }

                            if (clipboardManager.primaryClip == null) {
                                binding.pasteButton.visibility = View.INVISIBLE
                            } else {
                                // Only the first clip item is examined, and its text is null for
                                // non-text clips.
                                val clipCode = clipboardManager.primaryClip!!.getItemAt(0).text

                                // "123456" shows the button; "12345" or "12a456" hides it.
                                if (clipCode != null && clipCode.length == 6 && TextUtils.isDigitsOnly(clipCode)) {
                                    binding.pasteButton.tag = clipCode
                                    binding.pasteButton.visibility = View.VISIBLE
                                } else {
                                    binding.pasteButton.visibility = View.INVISIBLE
                                }
                            }
                        }
        )
        // distinctUntilChanged avoids resetting the button's enabled flag on every state that
        // leaves it unchanged.
        disposables.add(
                presenter.states()
                        .map { it.confirmEnabled }
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { binding.confirmButton.isEnabled = it }
        )
        // Keyed on errorMessage, so the same message in consecutive states is shown once. The !!
        // relies on showErrorMessage being true only with a non-null message.
        disposables.add(
                presenter.states()
                        .distinctUntilChanged { t -> t.errorMessage }
                        .filter { it.showErrorMessage }
                        .map { it.errorMessage!! }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { showError(null, it) }
        )
        disposables.add(
                presenter.states()
                        .map { it.loading }
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { binding.progressBar.visibility = if (it) View.VISIBLE else View.INVISIBLE }
        )
        // Keyed on authenticationError, so a repeated identical error in consecutive states
        // triggers no second reaction. The !! relies on showAuthenticationError implying a
        // non-null error.
        disposables.add(
                presenter.states()
                        .distinctUntilChanged { t -> t.authenticationError }
                        .filter { it.showAuthenticationError }
                        .map { it.authenticationError!! to it.errorMessage }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { (error, message) ->
                            when (error) {
                                AuthenticationError.INVALID_2FA,
                                AuthenticationError.TIMEOUT_2FA -> {
                                    // Invalid or expired codes clear the field so the user can
                                    // type a fresh code.
                                    binding.mfaTokenInput.setText("")

                                    val context = view.context

                                    context.signalError()
                                }
                                AuthenticationError.ADDRESS_ERROR -> {
                                    activity?.let { ViewUtils.hideKeyboard(it) }
                                    (W() as AuthErrorListener?)?.onAuthenticationError(error, message)
                                    router.L(this)
                                }
                                AuthenticationError.PAYMENT_ID_ERROR -> {
                                    activity?.let { ViewUtils.hideKeyboard(it) }
                                    (W() as AuthErrorListener?)?.onAuthenticationError(error, message)
                                    router.L(this)
                                }
                                else -> {
                                    // Every other authentication error restarts MainActivity.
                                    MainActivity.restart(view.context)
                                }
                            }
                        }
        )
        // take(1) makes the hand-off run once, even if later states still report
        // withdrawalCreated.
        disposables.add(
                presenter.states()
                        .filter { it.withdrawalCreated }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            activity?.let { activity -> ViewUtils.hideKeyboard(activity) }

                            // useFingerprintChecked is compared to true because it is nullable.
                            // The password is saved only when none is stored yet, so an existing
                            // one is never overwritten.
                            if (it.withdrawalAttempt.useFingerprintChecked == true && !preferences.hasFingerprintPassword()) {
                                preferences.saveFingerprintPassword(it.withdrawalAttempt.password)
                            }

                            router?.U(
                                    RouterTransaction.with(
                                            WithdrawalInterstitialController(
                                                    if (it.emailCheckRequired) {
                                                        WithdrawalInterstitialType.EMAIL_CHECK
                                                    } else {
                                                        WithdrawalInterstitialType.SUCCESS
                                                    },
                                                    currencyCode
                                            )
                                    )
                                            .h(e_2())
                                            .f(e_2())
                            )
                        }
        )
        // withLatestFrom pairs each click with the newest state's mfaToken, and drops clicks made
        // before the presenter has emitted any state.
        disposables.add(
                binding.confirmButton.clicks()
                        .toFlowable(BackpressureStrategy.LATEST)
                        .withLatestFrom(presenter.states()) { _, vm -> vm.mfaToken }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { token ->
                            createWithdrawProcessor.onNext(AuthEvent.CreateWithdraw(token))
                        }
        )
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // A missing currency code becomes an empty string rather than a failure.
        currencyCode = args.getString(WITHDRAWAL_CURRENCY_CODE, "")
    }

    override fun s0(view: View) {
        super.s0(view)

        presenter.unbind()
    }

    override fun screenName(): String {
        return "Withdrawal Auth Controller"
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = WithdrawalAuthBinding.inflate(inflater, container, false)

        return binding.root
    }

    companion object {
        /**
         * Both keys are also read by WithdrawalAuthControllerModule, so renaming them here changes
         * what it finds.
         */
        const val KEY_CREATE_WITHDRAWAL_ACTION = "create_withdrawal_action"
        const val WITHDRAWAL_CURRENCY_CODE = "withdrawal_currency_code"
    }

}
