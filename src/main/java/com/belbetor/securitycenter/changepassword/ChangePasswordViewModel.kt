/*
 * Drives the change-password screen. It keeps the form fields and a loading flag in a state flow,
 * and mirrors the signed-in customer's contact details and whether a password must first be set.
 * doPreProcessSecond sends a pre-check whose result goes out as an effect. The screen then calls
 * changePassword with two tokens, and any failure reaches it as a toast message. Effects and
 * toasts use unbuffered channels, so each send waits until the screen collects it.
 */
package com.belbetor.securitycenter.changepassword

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItemData
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.PasswordState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext

class ChangePasswordViewModel(
    application: Application,
    private val securityCenterManager: SecurityCenterManager,
    private val customerManager: CustomerManager
) : BaseViewModel<ChangePasswordViewModel.UiState>(application) {

    /**
     * Starts as "" and is overwritten by each customer emission. It becomes null when the customer
     * has no account info.
     */
    internal var email: String? = ""

    internal var phoneNumber: String? = ""

    data class UiState(
        val oldPassword: String,
        val passwordNew: String,
        val passwordConfirm: String,
        val passwordState: PasswordState,
        val isLoading: Boolean,
        val needSetPwd: Boolean
    )

    override fun defaultUiState(): UiState = UiState(
        oldPassword = "",
        passwordNew = "",
        passwordConfirm = "",
        passwordState = PasswordState(),
        isLoading = false,
        needSetPwd = false
    )

    // for one shot effect
    private val effectChannel: Channel<ChangePasswordEffect> = Channel()
    /**
     * Each effect goes to only one collector. With no collector, the launched sender stays
     * suspended until one appears.
     */
    val effects = effectChannel.receiveAsFlow()


    /**
     * The message can be null when a failure carries no text.
     */
    internal val toastChannel: Channel<String?> = Channel()
    val toasts: Flow<String?> = toastChannel.receiveAsFlow()


    init {
        viewModelScope.launch {
            // The customer stream is collected on the IO dispatcher and keeps running for the life
            // of viewModelScope.
            withContext(Dispatchers.IO) {
                customerManager.observeCustomer().asFlow().collectLatest {
                    // Only a present customer arrives, so earlier values stay until one does.
                    run {
                        val customer = it
                        email = customer.accountInfo?.email
                        phoneNumber = customer.accountInfo?.phoneNumber
                        // needSetPwd falls back to false when the account info is missing.
                        mutableState.update { _state ->
                            _state.copy(
                                needSetPwd = customer.accountInfo?.needSetPassword ?: false
                            )
                        }
                    }
                }
            }
        }
        /**
         * Queued at construction, this popup is delivered as soon as the screen starts collecting
         * effects.
         */
        showWithdrawalDisabledPopup()
    }

    private fun showWithdrawalDisabledPopup() {
        viewModelScope.launch {
            effectChannel.send(ChangePasswordEffect.ShowWithdrawalDisabledEffect)
        }
    }

    /**
     * A null result emits no effect but still clears isLoading, so the spinner cannot stay on.
     */
    private suspend fun updateResult(result: Result<SecurityItemData>?) {
        result?.let {
            effectChannel.send(ChangePasswordEffect.PreCheckResponseEffect(result))
        }
        mutableState.update { it.copy(isLoading = false) }
    }

    /** The new password repeats the old one: the screen says so and nothing is sent. */
    fun doPreProcessFirst() {
        viewModelScope.launch {
            effectChannel.send(ChangePasswordEffect.DuplicatePasswordEffect)
        }
    }

    fun doPreProcessSecond() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            // The snapshot is read after loading is set, so it holds the current form fields.
            val uiState = mutableState.value
            // When a password must be set, there is no old one to verify, so null is sent.
            // Otherwise, for example, an oldPassword of "abc" is sent along with passwordNew.
            val password: String? = if (uiState.needSetPwd) {
                null
            } else {
                uiState.oldPassword
            }
            securityCenterManager.preChangePassword(password, uiState.passwordNew)
                .collectLatest { result ->
                    updateResult(result)
                }
        }
    }

    fun changePassword(token: String, authToken: String) {

        viewModelScope.launch {

            mutableState.update {
                it.copy(isLoading = true)
            }

            securityCenterManager.changePassword(token, authToken).collectLatest { result ->
                mutableState.update {
                    // Loading is cleared on every emission, before success or failure is handled.
                    it.copy(isLoading = false)
                }

                result.onSuccess {
                    // The MFA success report runs in its own coroutine, so the collection does not
                    // wait for it.
                    viewModelScope.launch {
                        securityCenterManager.securityMfaSuccess(BizType.CHANGE_PASSWORD, "")
                    }
                }.onFailure { _, msg ->
                    sendToastError(msg)
                }
            }

        }
    }

    private fun sendToastError(msg: String?) {
        viewModelScope.launch {
            toastChannel.send(msg)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel completes the effects flow for its collector.
        effectChannel.close()
    }
}
