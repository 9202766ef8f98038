/*
 * Holds the input state for binding or rebinding an email address or phone number and runs the
 * matching server calls. bindData chooses a bind or rebind call from the current bizType, shows
 * loading until the first result arrives, and on success passes the result to securityMfaSuccess.
 * sendEmailCode and sendSmsCode request a verification code and run the caller's callback on
 * success. Every failure goes to errors as a toast message. The state's bizType, userInfo,
 * countryInfo and code must be set before any of these calls, because each one reads the state
 * when its coroutine starts.
 */
package com.belbetor.securitycenter.bindingdata

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import com.belbetor.common.utils.PhoneNumberSingleton
import com.belbetor.common.utils.isValidEmail
import com.belbetor.common.utils.isValidPhone
import io.michaelrocks.libphonenumber.android.Phonenumber
import kotlinx.coroutines.channels.Channel
import com.velrivex.poloniex.domain.model.Result
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BindingDataViewModel(
    application: Application,
    private val securityCenterManager: SecurityCenterManager,
    private val mfaManager: MfaManager
) :
    BaseViewModel<BindingDataViewModel.UiState>(application) {

    /**
     * This is a rendezvous channel, so each send suspends until a collector takes the message.
     * Through receiveAsFlow, each error reaches only one collector.
     */
    private val errorChannel = Channel<String>()
    val errors = errorChannel.receiveAsFlow()

    fun sendToastError(error: String) {
        viewModelScope.launch {
            errorChannel.send(error)
        }
    }

    /**
     * The screen starts in email-binding mode with no input and an empty auth token.
     */
    override fun defaultUiState(): UiState {
        return UiState(
            null, null, null,
            BizType.BIND_EMAIL,
            false,
            authToken = ""
        )
    }

    fun bindData() {
        viewModelScope.launch {
            // The state is read once when the coroutine starts. Any bizType other than the four
            // listed returns before loading is set.
            val flow = when (state.value.bizType) {
                BizType.BIND_EMAIL -> securityCenterManager.bindEmail(
                    state.value.code,
                    state.value.userInfo,
                    state.value.authToken
                )

                // Only the email rebind call turns a null address or code into an empty string.
                // The other three calls pass null values through unchanged.
                BizType.REBIND_EMAIL -> securityCenterManager.rebindEmail(
                    state.value.authToken,
                    state.value.userInfo ?: "",
                    state.value.code ?: ""
                )

                BizType.BIND_PHONE -> securityCenterManager.bindPhone(
                    state.value.authToken,
                    state.value.userInfo,
                    state.value.code,
                    state.value.countryInfo?.countryCode
                )

                BizType.REBIND_PHONE -> securityCenterManager.rebindPhone(
                    state.value.authToken,
                    state.value.countryInfo?.countryCode,
                    state.value.userInfo,
                    state.value.code
                )

                else -> return@launch
            }
            // Loading turns on only after a call has been chosen, so an unsupported bizType never
            // leaves the spinner showing.
            mutableState.update {
                it.copy(isLoading = true)
            }
            flow
                .collectLatest {
                    // Loading is cleared on every emission, whether it succeeds or fails.
                    mutableState.update { it.copy(isLoading = false) }
                    it.onSuccess { successInfo -> onVerifySuccess(successInfo) }
                        .onFailure { _, detail -> sendToastError(detail.orEmpty()) }
                }
        }
    }

    /**
     * This runs in its own coroutine, so the collection in bindData does not wait for it.
     */
    private fun onVerifySuccess(successInfo: String) {
        viewModelScope.launch {
            securityCenterManager.securityMfaSuccess(state.value.bizType, successInfo)
        }
    }

    fun sendEmailCode(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // The code is sent to whatever userInfo holds, so for email types it is the entered
            // address.
            val flow = mfaManager.sendCode(
                state.value.bizType, state.value.userInfo
            )
            flow.collectLatest {
                it.onSuccess {
                    onSuccess()
                }.onFailure { _, detail -> sendToastError(detail.orEmpty()) }
            }
        }
    }

    fun sendSmsCode(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Any exception from the repository call becomes a failure result carrying the
            // exception's message. A completed call becomes a success with an empty string, so the
            // flow emits exactly once.
            val flow = flow {
                emit(runCatching {
                    mfaManager.repository.sendVerifyCode(
                        state.value.bizType,
                        phoneNumber = state.value.userInfo,
                        countryCode = state.value.countryInfo?.countryCode
                    )
                }.fold({ Result.success("") }, { Result.failure(it.message) }))
            }
            flow.collectLatest {
                it.onSuccess {
                    onSuccess()
                }.onFailure { _, detail ->
                    sendToastError(detail.orEmpty())
                }
            }
        }
    }

    data class UiState(
        val userInfo: String?,
        val countryInfo: CountryCode?,
        val code: String?,
        val bizType: BizType,
        val isLoading: Boolean,
        val securityItems: List<Any>? = null,
        val authToken: String,
    ) {
        /**
         * The value is computed once when the object is built. Each copy() builds a new state, so
         * it follows the current input. A null parser, a parse exception or a non-phone bizType
         * all give false.
         */
        val isPhoneValid = kotlin.run {
            if ((bizType == BizType.BIND_PHONE || bizType == BizType.REBIND_PHONE)
                && !userInfo.isNullOrEmpty()
            ) {
                val countryCode = countryInfo?.countryCode
                kotlin.runCatching {
                    val phone = userInfo
                    val phoneNumber = Phonenumber.PhoneNumber()
                    // countryCode is the default region used when the number has no leading plus
                    // sign.
                    PhoneNumberSingleton.phoneNumberUtil!!
                        .parse(phone, countryCode, phoneNumber)
                    phone.isValidPhone() && PhoneNumberSingleton.phoneNumberUtil!!
                        .isValidNumber(phoneNumber)
                }.getOrDefault(false)
            } else false
        }

        val isEmailValid = run {
            (bizType == BizType.BIND_EMAIL || bizType == BizType.REBIND_EMAIL)
                    && !userInfo.isNullOrEmpty()
                    && userInfo.isValidEmail()
        }

        /**
         * The check is on length only. "12345" fails and "12a456" passes, since digits are never
         * checked.
         */
        val isCodeValid = !code.isNullOrEmpty() && code.length == 6
    }

    companion object
}
