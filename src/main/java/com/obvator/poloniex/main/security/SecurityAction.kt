/*
 * Actions for the security screen: unlock with an entered PIN string, or toggle whether PIN or
 * fingerprint unlocking is used.
 */
package com.obvator.poloniex.main.security

sealed class SecurityAction {
    data class UnlockPinAction(val pin: String) : SecurityAction()
    data class TogglePinEnabledAction(val set: Boolean = false) : SecurityAction()
    data class ToggleFingerprintEnabledAction(val set: Boolean = false) : SecurityAction()
}
