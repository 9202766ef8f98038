/*
 * A withdrawal confirmation panel shows a proposed withdrawal's address, amount, fee, total and
 * optional payment id, and turns presses of its continue button into events on three processors.
 * The host must set analyticsManager before any press, and may set sharedPreferences, currencyName
 * and retrieved-withdrawal mode. A press on a retrieved withdrawal emits a confirm. Otherwise the
 * code prompts with BiometricPrompt on API 28+, shows a FingerprintDialog on API 23–27, or emits
 * an approve with no prompt. Biometric success emits an approve and lockout errors emit a message,
 * while the cancel sheet emits a confirm of false.
 */
package com.obvator.poloniex.main.withdrawal.approval

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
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

import com.core.design.extensions.showProgress
import com.core.design.fingerprint.FingerprintDialog
import com.core.design.fingerprint.FingerprintStates
import com.core.exchange.domain.analytics.AnalyticsEvent
import com.core.exchange.domain.analytics.AnalyticsManager
import com.core.exchange.domain.analytics.ButtonEvent
import com.core.exchange.domain.analytics.ButtonType

import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.withdrawal.ProposedWithdrawal
import com.obvator.poloniex.util.PreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

class WithdrawalApprovalView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only the biometric and fingerprint branches of the click handler read this, so leaving it
     * unset throws there.
     */
    lateinit var analyticsManager: AnalyticsManager
    /**
     * While this is null, both prompt paths are off and a press goes straight to an approve.
     */
    var sharedPreferences: SharedPreferences? = null

    /**
     * This is built once in init and reused, and its cancel action emits false on
     * confirmClickProcessor.
     */
    var cancelBottomSheet: CancelTransactionBottomSheet
    /**
     * Each press on the fingerprint path replaces this dialog, after the previous one is
     * dismissed.
     */
    var fingerprintDialog: FingerprintDialog? = null
    /**
     * This holds only the current fingerprint dialog's event subscription and is cleared on
     * replacement and on detach.
     */
    private val disposable = CompositeDisposable()
    /**
     * The biometric prompt puts an empty string in the title when this is null.
     */
    var currencyName: String? = null
    /**
     * Assigning this directly leaves the button label unchanged, which setIsRetrievedWithdrawal
     * does update.
     */
    var isRetrievedWithdrawal: Boolean = false

    /**
     * This emits true after biometric success, or on a press when no prompt path is available.
     */
    val approveClickProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
    /**
     * This emits true from a press in retrieved mode and false from the cancel sheet.
     */
    val confirmClickProcessor: PublishProcessor<Boolean> = PublishProcessor.create()

    /**
     * This carries the lockout message shown after a temporary or permanent biometric lockout.
     */
    val fingerprintLockoutProcessor: PublishProcessor<String> = PublishProcessor.create()

    init {
        // The layout must be inflated before any findViewById call in this class.
        View.inflate(context, R.layout.withdrawal_approval_view, this)

        cancelBottomSheet = CancelTransactionBottomSheet(context, object : CancelTransactionBottomSheet.Listener {
            override fun cancel() {
                confirmClickProcessor.onNext(false)
            }
        }, canceledOnTouchOutside = true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // setOnClickListener replaces any earlier listener, so attaching again does not stack
        // handlers.
        findViewById<Button>(R.id.continue_button).setOnClickListener {
            // The branches run in order: retrieved mode, then biometrics, then fingerprint dialog,
            // then approve with no prompt.
            if (isRetrievedWithdrawal) {
                confirmClickProcessor.onNext(true)
            } else if (canUseBiometrics()) {
                setupBiometrics()

                analyticsManager.track(AnalyticsEvent("Withdrawal Biometric"))
            } else if (canUseFingerprint() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Clearing first stops events from the old dialog before it is dismissed and
                // replaced.
                disposable.clear()
                fingerprintDialog?.dismiss()
                fingerprintDialog = createDialog(context)
                // Events are observed on the main thread because the handler calls dialog UI
                // methods.
                disposable.add(fingerprintDialog!!.events().flowable().observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Error shows both message and code, Help shows only the message, and
                            // any other event is ignored.
                            if (it is FingerprintStates.Event.Success) {
                                fingerprintDialog!!.reset()
                            } else if (it is FingerprintStates.Event.Error) {
                                fingerprintDialog!!.showError(it.message(), it.code())
                            } else if (it is FingerprintStates.Event.Help) {
                                fingerprintDialog!!.showError(it.message())
                            }
                        })
                fingerprintDialog?.show()

                analyticsManager.track(AnalyticsEvent("Withdrawal Biometric"))
            } else {
                approveClickProcessor.onNext(true)
            }

            // Button analytics fire on every press through the application's manager, not the
            // analyticsManager field.
            if (isRetrievedWithdrawal) {
                PoloniexApplication.instance.analyticsManager()
                        .track(ButtonEvent(ButtonType.Confirm))
            } else {
                PoloniexApplication.instance.analyticsManager()
                        .track(ButtonEvent(ButtonType.Approve))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        disposable.clear()
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun setupBiometrics() {
        // If the permission is denied here, nothing is shown and no event is emitted.
        if (PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC)) {

            val alias = "polo_withdrawal_key"
            // A fresh P-256 key pair is generated under the fixed alias on every biometric press,
            // and its return value is dropped.
            generateKeyPair(alias,true)

            // Keystore or signature failures are rethrown unchecked, so they surface in the click
            // handler.
            val signature = try {
                initSignature(alias)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

            val title = R.string.withdrawal_title_template
            val cancel = R.string.cancel
            // The negative button's listener is empty, so cancelling the prompt emits nothing.
            val promptInfo = BiometricPrompt.Builder(context)
                    .setTitle(context.getString(title, currencyName ?: ""))
                    .setNegativeButton(context.getString(cancel), context.mainExecutor
                    ) { _, _ -> }
                    .build()

            val cancellationSignal = getCancellationSignal()

            val bioMetricsAuthenticationCallback = getBioMetricsAuthenticationCallback()

            // initSignature returns null only when the alias is not found in the keystore, and
            // then no prompt appears.
            if (signature != null) {
                // The key requires user authentication, so the platform allows signing with this
                // Signature only once the prompt succeeds.
                promptInfo.authenticate(BiometricPrompt.CryptoObject(signature), cancellationSignal,
                    context.mainExecutor, bioMetricsAuthenticationCallback)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun getBioMetricsAuthenticationCallback(): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)

                // Only the two lockout codes produce a message; every other error code is ignored.
                if (BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT == errorCode ||
                    BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT == errorCode) {
                    fingerprintLockoutProcessor.onNext(
                        context.getString(R.string.withdrawal_fingerprint_lockout_message))
                }
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                super.onAuthenticationHelp(helpCode, helpString)
            }

            /**
             * The authenticated signature in the result is not used; success only emits an
             * approve.
             */
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                approveClickProcessor.onNext(true)
            }
        }
    }

    private fun getCancellationSignal(): CancellationSignal {
        val cancellationSignal = CancellationSignal()
        // The empty listener means cancelling the signal triggers nothing in this view, and the
        // view never cancels it.
        cancellationSignal.setOnCancelListener { }
        return cancellationSignal
    }

    private fun createDialog(context: Context): FingerprintDialog {
        val fingerprintDialog = FingerprintDialog(context)
        fingerprintDialog.setFingerprintEnabled(false)
        fingerprintDialog.setCanceledOnTouchOutside(false)
        val dialogTitle = context.getString(R.string.withdrawal_title_template, currencyName)
        fingerprintDialog.setTitleText(dialogTitle)
        fingerprintDialog.setCallback(FingerprintDialogCallback(fingerprintDialog, this, context))
        return fingerprintDialog
    }

    /**
     * The button and the cancel sheet show the same progress state.
     */
    fun setInProgress(inProgress: Boolean) {
        findViewById<Button>(R.id.continue_button).showProgress(inProgress)
        cancelBottomSheet.setProgress(inProgress)
    }

    fun setIsRetrievedWithdrawal(isRetrievedWithdrawal: Boolean) {
        this.isRetrievedWithdrawal = isRetrievedWithdrawal
        findViewById<Button>(R.id.continue_button).text = context.getString(
            if (isRetrievedWithdrawal) R.string.confirm_button else R.string.button_continue)
    }

    /**
     * For example, on API 30 with an enrolled finger but the biometric preference off, this and
     * canUseFingerprint are both false, so a press emits an approve with no prompt.
     */
    private fun canUseBiometrics(): Boolean {
        val preferences = sharedPreferences
        return hasFingerprintsEnrolled() && preferences != null &&
                PreferenceUtils.isBiometricEnabled(preferences) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                PackageManager.PERMISSION_GRANTED ==
                    ContextCompat.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC)
    }

    /**
     * The cap at API 27 means a device on API 28+ never falls back to the dialog, even when
     * canUseBiometrics is false because the permission is missing.
     */
    private fun canUseFingerprint(): Boolean {
        val preferences = sharedPreferences
        return Build.VERSION.SDK_INT in (Build.VERSION_CODES.M.. Build.VERSION_CODES.O_MR1) &&
                hasFingerprintsEnrolled() && preferences != null && PreferenceUtils.isBiometricEnabled(preferences)
    }

    fun displayProposedWithdrawal(proposedWithdrawal: ProposedWithdrawal) {
        // The payment id shows only when both the id and its title are present; views hidden here
        // are not made visible again by a later call.
        if (proposedWithdrawal.paymentId() != null && proposedWithdrawal.paymentIdTitle() != null) {
            findViewById<TextView>(R.id.payment_id_label).text = context.getString(
                R.string.postfix_colon_template, proposedWithdrawal.paymentIdTitle())
            findViewById<TextView>(R.id.payment_id).text = proposedWithdrawal.paymentId()
        } else {
            findViewById<TextView>(R.id.payment_id_label).visibility = View.GONE
            findViewById<TextView>(R.id.payment_id).visibility = View.GONE
            findViewById<View>(R.id.payment_id_divider).visibility = View.GONE
        }
        findViewById<TextView>(R.id.address).text = proposedWithdrawal.address()
        findViewById<TextView>(R.id.amount).text = proposedWithdrawal.amount()
        findViewById<TextView>(R.id.transaction_fee).text = proposedWithdrawal.transactionFee()
        findViewById<TextView>(R.id.total).text = proposedWithdrawal.total()
    }

    /**
     * Both prompt paths depend on this check, and it returns false below API 23 or when the
     * fingerprint service is absent.
     */
    fun hasFingerprintsEnrolled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprintService = context.getSystemService(Context.FINGERPRINT_SERVICE)
            if (fingerprintService != null && fingerprintService is FingerprintManager) {
                return fingerprintService.isHardwareDetected && fingerprintService.hasEnrolledFingerprints()
            }
        }
        return false
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun generateKeyPair(alias: String, invalidatedByBiometricEnrollment: Boolean): KeyPair {
        // The key pair is created inside the Android Keystore, so the private key material stays
        // in the keystore.
        val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC,
            "AndroidKeyStore")

        // The spec makes a signing-only key on the secp256r1 curve that needs user authentication
        // for each use.
        val parameterSpec = KeyGenParameterSpec.Builder(alias,
            KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384,
                    KeyProperties.DIGEST_SHA512)
                .setUserAuthenticationRequired(true)
                // Whether generated keys are invalidated when new biometrics are enrolled on the device
                .setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
                .build()

        // Generating under an alias stores the pair in the keystore, where getKeyPair reads it
        // back by that alias.
        keyPairGenerator.initialize(parameterSpec)

        return keyPairGenerator.generateKeyPair()
    }

    /**
     * load(null) initializes the Android Keystore, and the method returns null when the alias is
     * absent.
     */
    private fun getKeyPair(alias: String): KeyPair? {
        val ks = KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        if (ks.containsAlias(alias)) {
            // Get public key
            val publicKey = ks.getCertificate(alias).publicKey

            // Get private key
            val privateKey = ks.getKey(alias, null) as PrivateKey

            // Return a key pair
            return KeyPair(publicKey, privateKey)
        }
        return null
    }

    private fun initSignature(alias: String): Signature? {
        val keyPair = getKeyPair(alias)

        if (keyPair != null) {
            // The SHA256withECDSA algorithm matches the SHA-256 digest allowed in the key's spec.
            val signature = Signature.getInstance("SHA256withECDSA")
            signature.initSign(keyPair.private)
            return signature
        }
        return null
    }
}
