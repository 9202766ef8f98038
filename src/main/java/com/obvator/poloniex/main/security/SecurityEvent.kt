/*
 * UI events that carry security-settings state: maintenance mode, the Google 2FA requirement, the
 * session, the PIN and fingerprint toggles, fingerprint support and the email 2FA type. Most flags
 * default to false and the Google 2FA value defaults to zero, so an event built without arguments
 * reports the off state.
 */
package com.obvator.poloniex.main.security

import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.model.Email2faType
import com.velrivex.poloniex.domain.model.Session

sealed class SecurityEvent : UiEvent {
    data class MaintenanceModeChanged(val isMaintenanceMode: Boolean = false) : SecurityEvent()
    data class Google2FAChanged(val required: Int = 0) : SecurityEvent()
    /**
     * FingerprintLockPresenter also consumes this event, and its reducer copies the session into
     * FingerprintLockViewModel.
     */
    data class SessionChanged(val session: Session) : SecurityEvent()
    data class PinCheckedChanged(val checked: Boolean = false) : SecurityEvent()
    data class FingerprintCheckedChanged(val checked: Boolean = false) : SecurityEvent()
    data class FingerprintSetChanged(val set: Boolean = false) : SecurityEvent()
    data class UseFingerprintForWithdrawalChanged(val userFingerprint: Boolean = false) : SecurityEvent()
    data class FingerprintSupportedChanged(val supported: Boolean = false) : SecurityEvent()
    data class UnsetPin(val set: Boolean = false) : SecurityEvent()
    data class Email2FASelectionTypeChanged(
        val selectionType: Email2faType,
    ) : SecurityEvent()
    data class UpdateEmail2FASettingEvent(
        val selectionType: Email2faType,
    ) : SecurityEvent()
}
