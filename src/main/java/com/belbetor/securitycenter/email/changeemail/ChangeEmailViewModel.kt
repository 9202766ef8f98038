/*
 * Drives the email rebinding screen: the user enters an address, requests a code for it, then
 * submits both. UiState holds the inputs and the loading flag and derives whether they are valid.
 * sendEmailCode asks MfaManager for a code, and changeEmail sends the token, email and code to
 * SecurityCenterManager. Outcomes leave through three channel-backed flows: one for a completed
 * rebind and two for toast text.
 */
package com.belbetor.securitycenter.email.changeemail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.isValidEmail
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangeEmailViewModel(
    application: Application,
    val mfaManager: MfaManager,
    val securityCenterManager: SecurityCenterManager,
    val token: String
) : BaseViewModel<ChangeEmailViewModel.UiState>(application) {

    /**
     * Channel() is a rendezvous channel, so send suspends until a collector receives.
     * receiveAsFlow hands each value to only one collector.
     */
    val emailChangedChannel: Channel<Boolean> = Channel()
    val emailChangedFlow: Flow<Boolean> = emailChangedChannel.receiveAsFlow()

    val toastSuccessChannel: Channel<String> = Channel()
    val toastSuccessFlow: Flow<String> = toastSuccessChannel.receiveAsFlow()

    val toastErrorChannel: Channel<String> = Channel()
    val toastErrorFlow: Flow<String> = toastErrorChannel.receiveAsFlow()

    override fun defaultUiState(): UiState = UiState(
        email = null,
        emailCode = null,
        isLoading = false,
    )

    data class UiState(
        val email: String?,
        val emailCode: String?,
        val isLoading: Boolean,
    ) {
        // Both flags are computed when a UiState is constructed. Each copy creates a new instance,
        // so they track the current inputs. Example: a valid email with code "12345" gives
        // canSubmit false, and "123456" makes it true.
        val isEmailValid: Boolean = !email.isNullOrEmpty() && email.isValidEmail()

        // The email code must be exactly six characters long
        val canSubmit: Boolean = isEmailValid && emailCode?.length == 6
    }

    fun changeEmail() {
        viewModelScope.launch {
            // The loading flag is set before the request starts. It is cleared after every emitted
            // result, whether it succeeded or failed.
            mutableState.update {
                it.copy(isLoading = true)
            }

            // The email and code are read from the current state, and a null value is sent as an
            // empty string.
            securityCenterManager.rebindEmail(
                token,
                state.value.email.orEmpty(),
                state.value.emailCode.orEmpty()
            ).collectLatest { result ->
                result
                    .onSuccess {
                        // The suspending send runs in its own coroutine. This keeps the collect
                        // block from waiting for a collector, so the isLoading reset below still
                        // runs right away.
                        viewModelScope.launch {
                            emailChangedChannel.send(true)
                        }
                    }
                    .onFailure { _, detail ->
                        sendToastError(detail.orEmpty())
                    }

                mutableState.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }

    fun sendEmailCode() {
        viewModelScope.launch {
            // The code is requested for the address currently typed in the state.
            mfaManager.sendCode(
                BizType.REBIND_EMAIL,
                state.value.email.orEmpty()
            ).collectLatest { result ->
                result
                    .onSuccess {
                        // The success payload string itself is what gets shown as toast text.
                        sendToastSuccess(it)
                    }
                    .onFailure { _, detail ->
                        sendToastError(detail.orEmpty())
                    }
            }
        }
    }

    /**
     * The send is launched separately, so callers inside a collect block don't suspend until the
     * toast is consumed.
     */
    private fun sendToastError(message: String) {
        viewModelScope.launch {
            toastErrorChannel.send(message)
        }
    }

    private fun sendToastSuccess(message: String) {
        viewModelScope.launch {
            toastSuccessChannel.send(message)
        }
    }

    companion object {
        const val STATE_INDEX = 0
    }
}
