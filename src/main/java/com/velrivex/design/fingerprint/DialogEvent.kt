package com.velrivex.design.fingerprint

/**
 * What happened on a [FingerprintDialog]; one event per [FingerprintDialog.DialogCallback] call.
 */
sealed class DialogEvent {
    class PasswordClickEvent : DialogEvent()
    class RetryEvent : DialogEvent()
    class CancelEvent : DialogEvent()
    class SuccessEvent : DialogEvent()
}
