/*
 * Shows a Material dialog for fingerprint prompts, with cancel and password buttons and a status
 * icon and text. UI actions go to at most one DialogCallback. events() installs a forwarder so
 * these actions arrive as a Flowable of DialogEvent, and disposing that stream removes the
 * forwarder. showError and showSuccess swap the icon and text, then after a delay restore the
 * hint, ask for a retry or report success. The lazily built authProcess is exposed so callers can
 * run the scan themselves.
 */
package com.velrivex.design.fingerprint

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velrivex.design.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

@TargetApi(Build.VERSION_CODES.M)
class FingerprintDialog(context: Context) : Dialog(context, android.R.style.Theme_Material_Light_Dialog) {

    /**
     * Built only on first access, using the dialog's context.
     */
    private val authProcessLazy = lazy { FingerprintAuthProcess(context) }
    val authProcess: FingerprintAuthProcess by authProcessLazy

    /**
     * Holds the error-delay timers so they are cleared when the dialog leaves the window.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only one listener is kept at a time; setListener and events() replace each other's listener.
     */
    private var listener: DialogCallback? = null

    /**
     * Returns the same dialog so calls can be chained.
     */
    fun showDialog(): FingerprintDialog {
        create()
        show()
        return this@FingerprintDialog
    }

    /**
     * Restores the idle state: hint color, hint text and the default fingerprint icon.
     */
    fun showFingerprintHint() {
        findViewById<TextView>(R.id.fingerprint_status).setTextColor(ContextCompat.getColor(context, R.color.design_fingerprint_hint_color))
        findViewById<TextView>(R.id.fingerprint_status).text = context.getString(R.string.design_fingerprint_hint)
        findViewById<ImageView>(R.id.fingerprint_icon).setImageResource(R.drawable.design_ic_fp_40px)
    }

    fun setListener(callback: DialogCallback?) {
        listener = callback
    }

    fun setPasswordButtonText(text: String) {
        findViewById<Button>(R.id.button_fingerprint_dialog_password).text = text
    }

    fun setPasswordButtonVisible(visible: Boolean) {
        findViewById<Button>(R.id.button_fingerprint_dialog_password).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDialogTitle(title: String) {
        setTitle(title)
    }

    /**
     * Show an error on the fingerprint dialog
     * @param errString An optional error to display
     * @param errorCode An optional error to decide which type of UI for showing failure to use
     */
    fun showError(errString: String? = null, errorCode: Int? = null) {
        findViewById<ImageView>(R.id.fingerprint_icon).setImageResource(R.drawable.design_ic_fingerprint_error)
        // A null errString falls back to the not-recognized text.
        findViewById<TextView>(R.id.fingerprint_status).text = errString ?: context.getString(R.string.design_fingerprint_not_recognized)
        findViewById<TextView>(R.id.fingerprint_status).setTextColor(ContextCompat.getColor(context, R.color.design_fingerprint_warning_color))

        // After 1600 ms, a temporary or permanent lockout code calls listener onRetry, and any
        // other code or a null code resets the dialog to the hint. For example,
        // showError(errorCode = FINGERPRINT_ERROR_LOCKOUT) calls onRetry, while showError("x")
        // shows the hint again.
        disposables.add(
                Observable.timer(1600, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    if (errorCode != null) {
                                        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                                            listener?.onRetry()
                                        } else {
                                            showFingerprintHint()
                                        }
                                    } else {
                                        showFingerprintHint()
                                    }
                                }
                        )
        )
    }

    /**
     * Shows a success screen of a graphic followed by a listener callback to possibly dismiss or take some other action
     */
    fun showSuccess() {

        findViewById<ImageView>(R.id.fingerprint_icon).setImageResource(R.drawable.design_ic_fingerprint_success)
        findViewById<TextView>(R.id.fingerprint_status).setTextColor(ContextCompat.getColor(context, R.color.design_fingerprint_success_color))
        findViewById<TextView>(R.id.fingerprint_status).text = context.getString(R.string.design_fingerprint_success)

        // After 1300 ms the current listener, if any, receives onSuccess, and it may dismiss the
        // dialog.
        Observable.timer(1300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { listener?.onSuccess() }
    }

    fun events(): Flowable<DialogEvent> {

        // Each subscriber replaces the current listener with a forwarder to its own emitter, so
        // only the latest subscriber receives events.
        val action = { emitter: FlowableEmitter<DialogEvent> ->

            this.setListener(DialogCallbackForwarder(emitter))

            emitter.setCancellable { this@FingerprintDialog.setListener(null) }
        }

        return Flowable.create(action, BackpressureStrategy.BUFFER)

    }

    /**
     * Clears pending error timers so they do not update views after the dialog is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    init {
        // The content view must be set before any findViewById call. Each click goes to whichever
        // listener is current when it happens.
        setContentView(R.layout.design_fingerprint_dialog)
        findViewById<Button>(R.id.button_fingerprint_dialog_cancel).setOnClickListener { listener?.onCancel() }
        findViewById<Button>(R.id.button_fingerprint_dialog_password).setOnClickListener { listener?.onPasswordClick() }
    }

    /**
     * DialogCallbackForwarder implements this. Within this class, onRetry comes only from lockout
     * errors in showError, and onSuccess only from the showSuccess timer.
     */
    interface DialogCallback {
        fun onPasswordClick()
        fun onRetry()
        fun onCancel()
        fun onSuccess()
    }
}
