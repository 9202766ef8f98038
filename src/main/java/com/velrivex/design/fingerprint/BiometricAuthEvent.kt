/*
 * Outcomes of a biometric prompt: completion, negative-button click, or lockout.
 */
package com.velrivex.design.fingerprint

sealed class BiometricAuthEvent {
    class AuthenticationCompleted : BiometricAuthEvent()
    class NegativeButtonClicked : BiometricAuthEvent()
    class Lockout : BiometricAuthEvent()
}
