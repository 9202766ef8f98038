/*
 * Shows a bottom sheet that summarizes a proposed withdrawal and turns the user's approval into
 * MVI events for the presenter. The constructor stores the withdrawal and the currency code in the
 * arguments bundle. Once a context exists, the sheet is built. In i0 the controller attaches to
 * the presenter and subscribes to its view model stream. Approval goes through a biometric prompt
 * backed by an AndroidKeyStore EC signing key, or goes straight through when a password is
 * present; both paths feed approveClickProcessor, which events joins with the latest view model.
 * Later states move to an interstitial, to a 2FA screen, or to an error listener.
 */
package com.obvator.poloniex.main.withdrawal.review

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.e_2
import com.velrivex.design.extensions.isBiometricSupported
import com.velrivex.design.extensions.notifyAuthenticationFailed
import com.velrivex.design.extensions.setEnabledState
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.depositWithdrawal.AuthenticationError
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalAction
import com.velrivex.poloniex.domain.model.Currency
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ReviewWithdrawalBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.withdrawal.AuthErrorListener
import com.obvator.poloniex.main.withdrawal.auth.WithdrawalAuthController
import com.obvator.poloniex.main.withdrawal.interstitial.WithdrawalInterstitialController
import com.obvator.poloniex.main.withdrawal.interstitial.WithdrawalInterstitialType
import com.obvator.poloniex.model.ProposedWithdrawal
import com.obvator.poloniex.util.ThemeUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * Controller that lets the user review and confirm a proposed withdrawal.
 */
class ReviewWithdrawalController : BaseController<ReviewWithdrawalBinding>, MviView<ReviewWithdrawalViewModel> {

    constructor() : super()

    constructor(
        targetController: Controller,
        proposedWithdrawal: ProposedWithdrawal,
        currencyCode: String
    ) : super(Bundle().apply {
        // These keys are literal strings; onContextAvailable reads the currency code back through
        // CURRENCY_CODE, which holds the same text.
        putParcelable("proposed_withdrawal", proposedWithdrawal)
        putString("currency_code", currencyCode)
    }) {
        V0(targetController)

        // True only when a payment ID label exists but its text is blank. For example, name "Memo"
        // with blank text gives true, while a blank name gives false whatever the text.
        paymentIdMissing = !proposedWithdrawal.paymentIdName.isNullOrBlank() && proposedWithdrawal.paymentIdText.isNullOrBlank()
    }

    companion object {
        private const val CURRENCY_CODE = "currency_code"
    }

    /**
     * Must be set before i0 and before events is read, since both use presenter.viewModel.
     */
    lateinit var presenter: ReviewWithdrawalPresenter

    lateinit var currencyCode: String

    private val requestCode = 0xFF
    private var paymentIdMissing = false

    /**
     * Emits once per approval, either from the approve button when a password is present or from a
     * successful biometric authentication; the Boolean value is ignored downstream.
     */
    private val approveClickProcessor = PublishProcessor.create<Boolean>()
    /**
     * Carries the lockout message; it is emitted only for ERROR_LOCKOUT and
     * ERROR_LOCKOUT_PERMANENT.
     */
    private val fingerprintLockoutProcessor = PublishProcessor.create<String>()

    /**
     * Assigned in onContextAvailable, so any use before a context exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var reviewWithdrawalBottomSheet: ReviewWithdrawalBottomSheet

    override fun getTitle(): String? {
        return "Confirm Withdrawal Controller"
    }

    override val events: Flowable<MviIntent>
        get() {
            // withLatestFrom pairs each click with the most recent view model, and clicks that
            // arrive before the first emission are dropped. The currency filter keeps the non-null
            // assertion below from failing.
            val approveClick = approveClickProcessor
                .withLatestFrom(presenter.viewModel) { _, viewModel ->
                    viewModel
                }
                .filter { it.currency != null }
                .map {
                    // Formatting the amount needs an attached activity at the moment the click is
                    // processed.
                    ReviewWithdrawalEvent.CreateWithdrawal(
                        it.currency!!.code,
                        it.proposedWithdrawal.addressText,
                        it.getFormattedAmountInput(activity!!),
                        it.passwordInput,
                        it.proposedWithdrawal.paymentIdText.orEmpty()
                    )
                }
            val fingerprintLockout = fingerprintLockoutProcessor
                .map { ReviewWithdrawalEvent.FingerprintLockedOut(it) }

            // The getter builds a new merged Flowable on each read, so each subscriber gets its
            // own subscription to the processors.
            return Flowable.merge(approveClick, fingerprintLockout, dismissDialogProcessor)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ReviewWithdrawalBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        reviewWithdrawalBottomSheet.show()
    }

    override fun i0(view: View) {
        super.i0(view)

        presenter.attach(this)

        // take(1) binds the sheet and installs its click listeners only for the first state that
        // has a currency; later currency changes do not rebind.
        disposables.add(presenter.viewModel
            .filter { it.currency != null }
            .map { it.proposedWithdrawal to it.currency as Currency }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (proposedWithdrawal, currency) ->
                reviewWithdrawalBottomSheet.bind(proposedWithdrawal, currency)

                reviewWithdrawalBottomSheet.closeButton
                    .setOnClickListener {
                        reviewWithdrawalBottomSheet.dismiss()
                    }
                reviewWithdrawalBottomSheet.cancelButton
                    .setOnClickListener {
                        reviewWithdrawalBottomSheet.dismiss()
                    }

                reviewWithdrawalBottomSheet.approveButton
                    .setOnClickListener {
                        // The biometric path needs both device support and a stored fingerprint
                        // password. Otherwise the password must be non-blank: "   " counts as
                        // blank and only shows the passphrase toast.
                        if (canUseBiometric(view.getContext())) {
                            showBiometricPrompt(view.getContext(), currency.name)
                        } else {
                            if (proposedWithdrawal.password.isNotBlank()) {
                                approveClickProcessor.onNext(true)
                            } else {
                                Toast.makeText(view.getContext(), view.getContext().getString(R.string.withdrawal_passphrase_required), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
            })

        // With distinctUntilChanged and take(1), only the first state that is created or awaiting
        // approval navigates; later ones are ignored.
        disposables.add(presenter.viewModel
            .filter { it.isWithdrawalCreated || it.isAwaitingApproval }
            .map { it.proposedWithdrawal }
            .distinctUntilChanged()
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Stores the password for later biometric approvals only when the switch is on and
                // nothing is stored yet, so an existing stored password is not overwritten here.
                if (it.useFingerprintSwitch && !ThemeUtils.hasFingerprintPassword(preferences)) {
                    ThemeUtils.saveFingerprintPassword(preferences, it.password)
                }

                reviewWithdrawalBottomSheet.hide(false)

                // Reads the current value again to pick the interstitial type: awaiting approval
                // wins, and anything else becomes the email check. A missing currency gives an
                // empty code.
                router?.U(RouterTransaction.a(
                    WithdrawalInterstitialController(
                    if (presenter.viewModel.value?.isAwaitingApproval == true) WithdrawalInterstitialType.AWAITING_APPROVAL else WithdrawalInterstitialType.EMAIL_CHECK,
                        presenter.viewModel.value?.currency?.code.orEmpty())
                ).h(e_2()).f(e_2()))
            })

        disposables.add(presenter.viewModel
            .map { it.isFingerprintEnabled }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Re-applied only when isFingerprintEnabled changes, so the approve button follows
                // that flag.
                reviewWithdrawalBottomSheet.approveButton.setEnabledState(it)
            })

        // Precedence groups the filter as (authenticationError and currency) or errorMessage, so a
        // state with only an errorMessage also passes. Repeats are suppressed by the pair of error
        // and message.
        disposables.add(presenter.viewModel
            .filter { it.authenticationError != null && it.currency != null || it.errorMessage != null }
            .distinctUntilChanged { viewModel -> viewModel.authenticationError to viewModel.errorMessage }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val error = it.authenticationError
                val errorMessage = it.errorMessage

                when (error) {
                    AuthenticationError.REQUIRED_2FA -> {
                        // Rebuilds the action from the same fields as the CreateWithdrawal event,
                        // with null before the fingerprint flag, and passes it with W() and
                        // currencyCode to WithdrawalAuthController.
                        val createWithdrawal = DepositWithdrawalAction.CreateWithdrawal(it.currency!!.code, it.proposedWithdrawal.addressText, it.getFormattedAmountInput(activity!!), it.passwordInput, it.proposedWithdrawal.paymentIdText.orEmpty(), null, it.proposedWithdrawal.useFingerprintSwitch)

                        // The sheet is dismissed before the auth controller is pushed.
                        reviewWithdrawalBottomSheet.dismiss()

                        router?.U(RouterTransaction.a(
                            WithdrawalAuthController(
                            W(),
                            createWithdrawal,
                            currencyCode)
                        ).h(e_2()).f(e_2()))
                    }
                    else -> {
                        (W() as AuthErrorListener?)?.onAuthError(error, errorMessage)
                        // For any other error, W() is cast to AuthErrorListener and notified,
                        // skipping the call when it is null; then the sheet closes.
                        reviewWithdrawalBottomSheet.dismiss()
                    }
                }
            })

        // Takes the error states the previous filter rejects, those with no currency and no
        // message. Between the two subscriptions, every state with a non-null authenticationError
        // is handled by exactly one of them.
        disposables.add(presenter.viewModel
            .filter { it.authenticationError != null && it.currency == null && it.errorMessage == null }
            .distinctUntilChanged { viewModel -> viewModel.authenticationError to viewModel.errorMessage }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                (W() as AuthErrorListener?)?.onAuthError(it.authenticationError, it.errorMessage)
                reviewWithdrawalBottomSheet.dismiss()
            })
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // The sheet is built here because it needs a Context; its callback hands this controller
        // to router.L.
        reviewWithdrawalBottomSheet = ReviewWithdrawalBottomSheet(context) {
            router.L(this)
        }
        // Falls back to "" when the argument is absent, as with the no-argument constructor.
        currencyCode = args.getString(CURRENCY_CODE, "")
    }

    override fun q0() {
        super.q0()

        reviewWithdrawalBottomSheet.dismiss()
    }

    override fun s0(view: View) {
        super.s0(view)

        // Pairs with presenter.attach in i0.
        presenter.detach()
    }

    private fun canUseBiometric(context: Context): Boolean {
        return isBiometricSupported(context) && ThemeUtils.hasFingerprintPassword(preferences)
    }

    @TargetApi(28)
    private fun showBiometricPrompt(context: Context, currencyName: String) {
        // Without USE_BIOMETRIC granted, tapping approve does nothing at all.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val keyName = "polo_withdrawal_key"
        // A fresh key pair is generated under the same alias on every tap, replacing any earlier
        // entry, and createSignature then loads it back.
        createBiometricKeyPair(keyName, true)
        // Checked exceptions from loading the key or initializing the signature are rethrown
        // unchecked.
        val signature = try {
            createSignature(keyName)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        val biometricPrompt = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.withdrawal_title_template, currencyName))
            .setNegativeButtonText(context.getString(R.string.cancel))
            .build()
        val authenticationCallback = createAuthCallback(context)
        // The prompt appears only when the key loaded and the activity is a FragmentActivity;
        // otherwise the tap ends silently.
        if (signature != null && activity != null && activity is FragmentActivity) {
            BiometricPrompt(activity as FragmentActivity, authenticationCallback)
                .authenticate(biometricPrompt, BiometricPrompt.CryptoObject(signature))
        }
    }

    @TargetApi(24)
    @Throws(Exception::class)
    private fun createBiometricKeyPair(keyName: String, invalidatedByBiometricEnrollment: Boolean): KeyPair {
        // A P-256 EC key for signing only, with SHA-2 digests.
        val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        // Every use of the key needs user authentication. When invalidatedByBiometricEnrollment is
        // true, enrolling a new fingerprint invalidates the key.
        keyPairGenerator.initialize(
            KeyGenParameterSpec
                .Builder(keyName, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                // Require the user to authenticate with a fingerprint to authorize every use
                // of the key
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
                .build()
        )
        return keyPairGenerator.generateKeyPair()
    }

    private fun createAuthCallback(context: Context): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)

                // Other errors, such as the user pressing cancel, emit nothing.
                if (BiometricPrompt.ERROR_LOCKOUT == errorCode || BiometricPrompt.ERROR_LOCKOUT_PERMANENT == errorCode) {
                    fingerprintLockoutProcessor.onNext(context.getString(R.string.fingerprint_error_lockout))
                }
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()

                if (activity != null) {
                    // Called for a rejected biometric while the prompt stays open; it only
                    // notifies the user.
                    notifyAuthenticationFailed(activity!!)
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Success takes the same route as a password approval and yields a
                // CreateWithdrawal event through events.
                approveClickProcessor.onNext(true)
            }
        }
    }

    @Throws(Exception::class)
    private fun loadKeyPair(keyName: String): KeyPair? {
        val ks = KeyStore.getInstance("AndroidKeyStore")
        // The AndroidKeyStore must be loaded with a null parameter before it can be queried.
        ks.load(null)
        if (ks.containsAlias(keyName)) {
            // The public key comes from the stored certificate. getKey takes a null password
            // because keystore entries are not password-protected.
            return KeyPair(ks.getCertificate(keyName).publicKey, ks.getKey(keyName, null) as PrivateKey)
        }
        // Null when the alias is absent, which createSignature turns into a null Signature.
        return null
    }

    /**
     * Create signature
     */
    @Throws(Exception::class)
    private fun createSignature(keyName: String): Signature? {
        val keyPair = loadKeyPair(keyName)
        if (keyPair != null) {
            val signature = Signature.getInstance("SHA256withECDSA")
            // Because the key requires user authentication, this Signature can sign only after the
            // biometric prompt authorizes it through the CryptoObject.
            signature.initSign(keyPair.private)
            return signature
        }
        return null
    }
}
