package com.velrivex.design.fingerprint

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

class BiometricAuthProcess(
    private val activity: FragmentActivity,
    private val promptInfo: BiometricPrompt.PromptInfo
) {

    /**
     * Values the callback emits. Failed is one rejected attempt; Error carries the prompt's error
     * code.
     */
    sealed class State {
        class Authenticated : State()
        class Error(val errorCode: Int, val errorMessage: String) : State()
        class Failed(val message: String) : State()
    }

    /**
     * Must be assigned before it is read, or access throws.
     */
    private lateinit var prompt: BiometricPrompt

}
