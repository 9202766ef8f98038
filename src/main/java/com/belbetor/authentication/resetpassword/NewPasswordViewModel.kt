/*
 * Holds the new-password form state and submits the reset, combining the typed password with the
 * token and codes fixed at construction. Errors and toast messages reach the UI through a channel
 * read as a flow, so each message goes to one collector once.
 */
package com.belbetor.authentication.resetpassword

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.resetpassword.ResetPasswordManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.PasswordState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewPasswordViewModel(
    application: Application,
    val email: String,
    val phone: String,
    private val emailCode: String,
    private val phoneCode: String,
    private val googleCode: String,
    private val token: String,
    private val resetPasswordManager: ResetPasswordManager
) : BaseViewModel<NewPasswordViewModel.UiState>(application) {

    data class UiState(
        val passwordNew: String,
        val passwordConfirm: String,
        val passwordState: PasswordState,
        val isLoading: Boolean
    )

    /**
     * Default rendezvous channel: send suspends until a collector takes the message, which is why
     * sendToastError launches a coroutine instead of sending directly.
     */
    private val toastChannel = Channel<String>()
    val toastFlow = toastChannel.receiveAsFlow()

    override fun defaultUiState() = UiState(
        passwordNew = "",
        passwordConfirm = "",
        passwordState = PasswordState(),
        isLoading = false
    )

    fun sendToastError(message: String) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    fun resetPassword(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Loading is switched on before the request and switched off again for each result the
            // submit flow emits.
            mutableState.update { it.copy(isLoading = true) }
            // passwordNew is read from the state at the moment of the call; passwordConfirm is not
            // part of the request.
            val resetPasswordItem = ResetPasswordManager.buildResetPasswordItem(
                token,
                state.value.passwordNew,
                emailCode,
                phoneCode,
                googleCode
            )
            resetPasswordManager.repository.submitResetPassword(resetPasswordItem).collectLatest { result ->
                mutableState.update { it.copy(isLoading = false) }
                // onSuccess runs inside the view model's coroutine, after loading has already been
                // cleared for that result.
                result.onSuccess { onSuccess() }
                    .onFailure(ErrorDisplayCallback(this@NewPasswordViewModel, 0))
            }
        }
    }
}
