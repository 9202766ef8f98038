/*
 * Shows a proposed withdrawal's details and turns taps on its continue button into approval or
 * confirmation events for other code to subscribe to. A tap confirms at once when the withdrawal
 * is marked as retrieved. Otherwise it opens a biometric prompt backed by a keystore signing key
 * on API 28 and above, or a fingerprint dialog on API 23 to 27. When neither applies, it approves
 * without any prompt. Results leave the view only through three publish processors, so subscribers
 * must be attached before the user acts. The host must assign analyticsManager before a tap
 * reaches either prompt branch, because both branches track a click through it.
 */
package com.obvator.poloniex.main.deprecatedwithdrawal.approval

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.common.core.domain.analytics.AnalyticsManager
import com.common.core.domain.analytics.ClickEvent
import com.common.core.domain.analytics.ConfirmEvent
import com.common.core.domain.analytics.ConfirmType
import com.common.design.fingerprint.FingerprintDialog
import com.common.design.fingerprint.FingerprintHandler.FingerprintState
import com.common.design.views.ProgressUtils
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.ViewIds
import com.obvator.poloniex.main.deprecatedwithdrawal.ProposedWithdrawal
import com.obvator.poloniex.util.isEnabled
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

class WithdrawalApprovalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the fingerprint dialog's state subscription; it is cleared before each new dialog and
     * when the view leaves the window.
     */
    private val disposable = CompositeDisposable()

    lateinit var analyticsManager: AnalyticsManager
    var cancelBottomSheet: CancelTransactionBottomSheet
    var currencyName: String? = null
    var fingerprintDialog: FingerprintDialog? = null
    /**
     * Emits true after a passed biometric or fingerprint check, or straight away when no check
     * applies. Publish processors drop anything emitted while nobody is subscribed.
     */
    val approveClickProcessor = PublishProcessor.create<Boolean>()
    /**
     * Emits true when a retrieved withdrawal is confirmed and false from the cancel sheet created
     * in init.
     */
    val confirmClickProcessor = PublishProcessor.create<Boolean>()
    /**
     * Carries the lockout message after either the dialog or the prompt reports lockout.
     */
    val fingerprintLockoutProcessor = PublishProcessor.create<String>()
    /**
     * When null, the enablement check fails, so both prompt paths are skipped and a tap approves
     * directly.
     */
    var sharedPreferences: SharedPreferences? = null

    /**
     * Setting this directly leaves the button label unchanged; setIsRetrievedWithdrawal updates
     * both.
     */
    var isRetrievedWithdrawal: Boolean = false

    init {
        View.inflate(context, R.layout.withdrawal_approval_view, this)

        cancelBottomSheet = CancelTransactionBottomSheet(context, object : CancelTransactionBottomSheet.CancelListener {
            override fun cancel() {
                confirmClickProcessor.onNext(false)
            }
        }, true)
    }

    /**
     * The listener is set again on each attach; setOnClickListener replaces the earlier one, so
     * handlers do not stack.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<Button>(ViewIds.continue_button).setOnClickListener {

            // The branches are tried in order, and the two prompt checks exclude each other by API
            // level. On API 26 with prints enrolled and the preference enabled, canUseBiometrics
            // fails its 28 check and the fingerprint dialog opens. On API 29 without USE_BIOMETRIC
            // granted, both checks fail and approval is emitted immediately.
            when {
                isRetrievedWithdrawal -> {
                    confirmClickProcessor.onNext(true)
                }
                canUseBiometrics() -> {
                    showBiometricPrompt()
                    analyticsManager.track(ClickEvent("Withdrawal Biometric"))
                }
                canUseFingerprint() && Build.VERSION.SDK_INT >= 23 -> {
                    // Dropping the old subscription and dismissing the old dialog first keeps only
                    // one dialog and one state handler live.
                    disposable.clear()
                    fingerprintDialog?.dismiss()
                    fingerprintDialog = createDialog(context)

                    // Reset, error and help states are drawn on the dialog on the main thread;
                    // success and lockout arrive through the callback set in createDialog.
                    disposable.add(fingerprintDialog!!.authenticationState()
                            .c()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { state ->
                                when (state) {
                                    is FingerprintState.Reset -> fingerprintDialog!!.reset()
                                    is FingerprintState.Error -> fingerprintDialog!!.showError(state.message(), state.code())
                                    is FingerprintState.Help -> fingerprintDialog!!.showError(state.text())
                                }
                            })

                    fingerprintDialog?.show()
                    analyticsManager.track(ClickEvent("Withdrawal Biometric"))
                }
                else -> approveClickProcessor.onNext(true)
            }

            // Runs after every branch, so a confirm or approve event is tracked on each tap even
            // if a prompt is then cancelled.
            if (isRetrievedWithdrawal) {
                PoloniexApplication.instance.appComponent().analytics().track(ConfirmEvent(ConfirmType.Confirm.value))
            } else {
                PoloniexApplication.instance.appComponent().analytics().track(ConfirmEvent(ConfirmType.Approve.value))
            }
        }
    }

    /**
     * The processors are not completed here, so their subscribers stay attached across detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable.clear()
    }

    /**
     * On success the dialog's callback emits approval and dismisses the dialog. On lockout it
     * dismisses the dialog and emits the lockout message. Cancel only dismisses, and reset does
     * nothing.
     */
    private fun createDialog(context: Context): FingerprintDialog {
        val dialog = FingerprintDialog(context)
        dialog.setAllowRetry(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitleText(context.getString(R.string.withdrawal_title_template, currencyName))
        dialog.setCallback(object : FingerprintDialog.Callback {
            override fun onLockout() {
                dialog.dismiss()
                fingerprintLockoutProcessor.onNext(context.getString(R.string.withdrawal_fingerprint_lockout_message))
            }

            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onSuccess() {
                approveClickProcessor.onNext(true)
                fingerprintDialog?.dismiss()
            }

            override fun onReset() {
            }
        })
        return dialog
    }

    /**
     * True only with enrolled fingerprints, the preference enabled, API 28 or higher, and
     * USE_BIOMETRIC granted.
     */
    private fun canUseBiometrics(): Boolean {
        if (hasFingerprintsEnrolled()) {
            if (sharedPreferences?.isEnabled() == true) {
                if (Build.VERSION.SDK_INT >= 28) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * True for API 23 to 27 with enrolled prints and the preference enabled; no permission is
     * checked on this path.
     */
    private fun canUseFingerprint(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT < 28) {
                if (hasFingerprintsEnrolled()) {
                    if (sharedPreferences?.isEnabled() == true) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Builds a signature over the stored private key and passes it to the system prompt as its
     * crypto object, so the key can sign only after the user authenticates.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun showBiometricPrompt() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED) {
            // Generating under the same alias replaces the stored entry, so each prompt uses a
            // fresh key pair.
            generateKeyPair("polo_withdrawal_key", true)

            // Keystore or signature failures are rethrown unchecked and escape the click handler.
            val signature = try {
                initSignature("polo_withdrawal_key")
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

            val biometricPrompt = BiometricPrompt.Builder(context)
                    .setTitle(context.getString(R.string.withdrawal_title_template, currencyName ?: ""))
                    .setNegativeButton(context.getString(R.string.cancel), context.getMainExecutor(), NoOpDialogListener())
                    .build()
            val cancellationSignal = getCancellationSignal()
            val authenticationCallback = getBioMetricsAuthenticationCallback()

            // A null signature means the alias was missing; the prompt is then never shown and
            // nothing is emitted.
            if (signature != null) {
                biometricPrompt.authenticate(BiometricPrompt.CryptoObject(signature),
                        cancellationSignal,
                        context.mainExecutor,
                        authenticationCallback)
            }
        }
    }

    /**
     * False below API 23 or when the fingerprint service is absent; otherwise both hardware and at
     * least one enrolled print are needed.
     */
    fun hasFingerprintsEnrolled(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            val service = context.getSystemService(Context.FINGERPRINT_SERVICE)
            if (service is FingerprintManager) {
                with(service) {
                    return isHardwareDetected && hasEnrolledFingerprints()
                }
            }
        }

        return false
    }

    /**
     * Creates a P-256 signing-only key in the Android keystore with three allowed digests. Passing
     * true makes a new biometric enrollment permanently invalidate the key.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun generateKeyPair(keyName: String, invalidatedByBiometricEnrollment: Boolean): KeyPair {
        val keyGen = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        val parameterSpec = KeyGenParameterSpec.Builder(keyName,
                KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA384,
                        KeyProperties.DIGEST_SHA512)
                // Require the user to authenticate with a fingerprint to authorize every use
                // of the key
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
                .build()

        keyGen.initialize(parameterSpec)

        return keyGen.generateKeyPair()
    }

    /**
     * Returns the pair stored under the alias, with the public half read from its certificate, or
     * null if the alias is absent.
     */
    private fun getKeyPair(keyName: String): KeyPair? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (keyStore.containsAlias(keyName)) {
            // Get public key
            val publicKey = keyStore.getCertificate(keyName).publicKey
            // Get private key
            val privateKey = keyStore.getKey(keyName, null) as PrivateKey
            // Return a key pair
            return KeyPair(publicKey, privateKey)
        }
        return null
    }

    /**
     * The returned signature is already initialized for signing, but the key requires
     * authentication, so it only becomes usable through the prompt.
     */
    private fun initSignature(keyName: String): Signature? {
        val keyPair = getKeyPair(keyName)

        keyPair?.let { pair ->
            val signature = Signature.getInstance("SHA256withECDSA")
            signature.initSign(pair.private)
            return signature
        }

        return null
    }

    /**
     * Success emits approval without reading the result's crypto object; help and failed attempts
     * only call the base class.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun getBioMetricsAuthenticationCallback(): BiometricPrompt.AuthenticationCallback =
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                approveClickProcessor.onNext(true)
            }

            // Only temporary and permanent lockout emit the message; other errors, such as user
            // cancellation, give subscribers no result.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                if (BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT == errorCode ||
                        BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT == errorCode) {
                    fingerprintLockoutProcessor.onNext(context.getString(R.string.withdrawal_fingerprint_lockout_message))
                }
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                super.onAuthenticationHelp(helpCode, helpString)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }
        }

    /**
     * The signal is not kept, so nothing in this view can cancel an open prompt.
     */
    private fun getCancellationSignal(): CancellationSignal {
        val cancellationSignal = CancellationSignal()
        cancellationSignal.setOnCancelListener(NoOpCancelListener())
        return cancellationSignal
    }

    fun setInProgress(inProgress: Boolean) {
        val button = findViewById<Button>(ViewIds.continue_button)
        ProgressUtils.setInProgress(button, inProgress)
        cancelBottomSheet.setInProgress(inProgress)
    }

    /**
     * Changes both the tap behaviour and the label: Confirm for a retrieved withdrawal, Continue
     * otherwise.
     */
    fun setIsRetrievedWithdrawal(retrievedWithdrawal: Boolean) {
        this.isRetrievedWithdrawal = retrievedWithdrawal
        val button = findViewById<Button>(ViewIds.continue_button)
        button.text = context.getString(if (retrievedWithdrawal) R.string.confirm_button else R.string.button_continue)
    }

    fun displayProposedWithdrawal(proposedWithdrawal: ProposedWithdrawal) {
        val paymentId = proposedWithdrawal.paymentId
        val paymentIdLabel = proposedWithdrawal.paymentIdLabel

        // The payment ID rows need both the ID and its label; if either is null, the label, the
        // value and the divider are all hidden.
        if (paymentId != null && paymentIdLabel != null) {
            findViewById<TextView>(ViewIds.payment_id_label).text = context.getString(R.string.postfix_colon_template, paymentIdLabel)
            findViewById<TextView>(ViewIds.payment_id).text = paymentId
        } else {
            findViewById<TextView>(ViewIds.payment_id_label).visibility = View.GONE
            findViewById<TextView>(ViewIds.payment_id).visibility = View.GONE
            findViewById<View>(ViewIds.payment_id_divider).visibility = View.GONE
        }

        findViewById<TextView>(ViewIds.address).text = proposedWithdrawal.address
        findViewById<TextView>(ViewIds.amount).text = proposedWithdrawal.amount
        findViewById<TextView>(ViewIds.transaction_fee).text = proposedWithdrawal.transactionFee
        findViewById<TextView>(ViewIds.total).text = proposedWithdrawal.total
    }

    private class NoOpDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
        }
    }

    private class NoOpCancelListener : CancellationSignal.OnCancelListener {
        override fun onCancel() {
        }
    }

    companion object
}
