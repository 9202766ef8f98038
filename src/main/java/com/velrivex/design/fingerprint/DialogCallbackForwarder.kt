/*
 * Turns each FingerprintDialog callback into a matching DialogEvent pushed to a Flowable emitter,
 * so button presses and dialog results arrive as a stream.
 */
package com.velrivex.design.fingerprint

import io.reactivex.FlowableEmitter

class DialogCallbackForwarder(private val emitter: FlowableEmitter<DialogEvent>) : FingerprintDialog.DialogCallback {

    override fun onPasswordClick() {
        emitter.onNext(DialogEvent.PasswordClickEvent())
    }

    override fun onRetry() {
        emitter.onNext(DialogEvent.RetryEvent())
    }

    override fun onCancel() {
        emitter.onNext(DialogEvent.CancelEvent())
    }

    override fun onSuccess() {
        emitter.onNext(DialogEvent.SuccessEvent())
    }
}
