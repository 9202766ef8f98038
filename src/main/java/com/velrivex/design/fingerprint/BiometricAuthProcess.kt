package com.velrivex.design.fingerprint

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import io.reactivex.FlowableEmitter

class BiometricAuthProcess(
    val activity: FragmentActivity,
    val promptInfo: BiometricPrompt.PromptInfo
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
     * The prompt of the current subscription; null until one is shown.
     */
    var prompt: BiometricPrompt? = null

    /** The prompt's callback: each outcome goes to [emitter] as a [State]. */
    @Suppress("UNCHECKED_CAST")
    fun getAuthCallback(emitter: FlowableEmitter<*>, context: Context): BiometricPrompt.AuthenticationCallback =
        BiometricAuthCallback(emitter as FlowableEmitter<State>, context)

}
