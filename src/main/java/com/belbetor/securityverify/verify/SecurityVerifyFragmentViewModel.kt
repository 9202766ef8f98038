/*
 * Drives a multi-factor verification screen. On creation it picks which factors to show from the
 * given security items and may flag an automatic code send. Afterwards the screen stores entered
 * codes, asks the MFA repository to send email or SMS codes, and submits the codes for
 * verification. State is a UiState updated through the base class's mutableState, starting from
 * defaultUiState, and getUserProfile can later overwrite the contact fields with masked values.
 * One-off events leave through two channels, toast texts and error pairs, each sent from a
 * launched coroutine.
 */
package com.belbetor.securityverify.verify

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.mfa.MFAType
import com.velrivex.poloniex.domain.mfa.MfaManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import com.belbetor.securityverify.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

/**
 * transferParams only supplies the token for code sending, while verifyParams is passed unchanged
 * to verification.
 */
class SecurityVerifyFragmentViewModel constructor(
    application: Application,
    private val securityItems: SecurityItems?,
    val bizType: BizType,
    private val verifyParams: Map<String, Any>?,
    private val transferParams: Map<String, Any>?,
    val autoSend: Boolean,
    private val contactInfo: Map<String, Any>?,
    private val mfaManager: MfaManager,
    private val securityCenterManager: SecurityCenterManager,
    private val customerManager: CustomerManager,
    val mobileBaseUrl: String
) : BaseViewModel<SecurityVerifyFragmentViewModel.UiState>(application) {

    /**
     * Single snapshot of the screen; every change goes through copy inside mutableState.update, so
     * fields not named in a copy keep their values.
     */
    data class UiState(
        val securityItems: SecurityItems?,
        val bizType: BizType,
        val isLoading: Boolean,
        val emailCode: String?,
        val phoneCode: String?,
        val googleCode: String?,
        val authToken: String?,
        val selectedMfaTypes: List<MFAType>,
        val email: String?,
        val phone: String?,
        val countryCode: String?,
        val autoSendCode: Boolean
    )

    // Message for toast
    private val toastChannel = Channel<String>()
    /**
     * A channel-backed flow delivers each message to one collector only, and a toast sent while
     * nobody collects waits in its launched coroutine rather than being dropped.
     */
    val toastFlow = toastChannel.receiveAsFlow()

    // Error code and message for error handler callback
    private val errorChannel = Channel<Pair<Int?, String?>>()
    /**
     * The code is null for failures raised while sending a code and comes from the verify result
     * otherwise.
     */
    val errorFlow = errorChannel.receiveAsFlow()

    /**
     * Nothing happens when securityItems is null, leaving selectedMfaTypes empty and autoSendCode
     * false.
     */
    init {
        securityItems?.run {
            val list = mutableListOf<MFAType>()
            // When every factor must be verified, all enabled factors are listed in the order
            // phone, email, google.
            if (needVerifyAll) {
                if (securityItems.phone) {
                    list += MFAType.PHONE
                }
                if (securityItems.email) {
                    list += MFAType.EMAIL
                }
                if (securityItems.google) {
                    list += MFAType.GOOGLE
                }
                mutableState.update { uiState ->
                    uiState.copy(
                        selectedMfaTypes = list
                    )
                }
            } else {
                // google > email > phone
                if (securityItems.google) {
                    list += MFAType.GOOGLE
                } else if (securityItems.email) {
                    list += MFAType.EMAIL
                } else if (securityItems.phone) {
                    list += MFAType.PHONE
                }
                mutableState.update { uiState ->
                    uiState.copy(
                        selectedMfaTypes = list
                    )
                }

                // defaultIndex is 0, so this looks at the only selected factor, and an empty list
                // skips the auto-send check entirely.
                list.getOrNull(defaultIndex)?.run {
                    val email = state.value.email
                    // Auto-send is flagged only for EMAIL with a known email or PHONE with a known
                    // phone; GOOGLE never triggers it.
                    if (this == MFAType.EMAIL && email.isNullOrEmpty().not()) {
                        // need auto send email code
                        mutableState.update { uiState ->
                            uiState.copy(
                                autoSendCode = true
                            )
                        }
                    } else if (this == MFAType.PHONE) {
                        val phone = state.value.phone
                        if (phone.isNullOrEmpty().not()) {
                            // need auto send sms code
                            mutableState.update { uiState ->
                                uiState.copy(
                                    autoSendCode = true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps digits only and truncates to six. For example "12a34 5678" becomes "12345678", then
     * "123456", while "1-2" gives "12" and null stays null.
     */
    fun extractSixDigits(input: String?): String? {
        val filteredString = input?.filter { it.isDigit() }
        if ((filteredString?.length ?: 0) < 6) {
            return filteredString
        }
        return filteredString?.substring(0, 6)
    }

    /**
     * Missing keys give null fields, and any non-string value is turned into text with toString.
     */
    override fun defaultUiState(): UiState {
        // email, phone and countryCode from the passed contact info
        val email = contactInfo?.get("email")?.toString()
        val phone = contactInfo?.get("phone")?.toString()
        val countryCode = contactInfo?.get("countryCode")?.toString()
        return UiState(
            securityItems = securityItems,
            bizType = bizType,
            emailCode = null,
            phoneCode = null,
            googleCode = null,
            authToken = null,
            selectedMfaTypes = emptyList(),
            email = email,
            phone = phone,
            countryCode = countryCode,
            isLoading = false,
            autoSendCode = false,
        )
    }

    /**
     * Launching lets callers outside coroutines emit an error without suspending on the channel.
     */
    fun sendError(code: Int?, message: String?) {
        viewModelScope.launch {
            errorChannel.send(Pair(code, message))
        }
    }

    fun setLoading(isLoading: Boolean) {
        mutableState.update { uiState ->
            uiState.copy(isLoading = isLoading)
        }
    }

    /**
     * The input is reduced by extractSixDigits before being stored.
     */
    fun setPhoneCode(code: String?) {
        mutableState.update { uiState ->
            uiState.copy(googleCode = extractSixDigits(code))
        }
    }

    /**
     * Each call starts a new collector that runs for as long as the source keeps emitting. Errors
     * are logged and end the collection, and results other than Success are ignored.
     */
    fun getUserProfile() {
        viewModelScope.launch {
            customerManager.customerRepository.observeCustomerResult()
                .asFlow()
                .catch { e ->
                    Timber.e(e.localizedMessage)
                }
                .collect { result ->
                    when (result) {
                        is CustomerResult.Success -> {
                            // The masked forms replace whatever came from contactInfo, so these
                            // values are for display and are not the raw contact details.
                            val email = result.customer.accountInfo?.maskEmail
                            val phone = result.customer.accountInfo?.maskPhoneNumber
                            val countryCode = result.customer.accountInfo?.countryCode
                            mutableState.update { uiState ->
                                uiState.copy(
                                    email = email,
                                    phone = phone,
                                    countryCode = countryCode
                                )
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    fun sendEmailCode(email: String) {
        viewModelScope.launch {
            // Only the token from transferParams reaches the repository call.
            val emailToken = transferParams?.get("token")?.toString()
            val emailAmount = transferParams?.get("amount")?.toString()
            val emailCurrency = transferParams?.get("currency")?.toString()
            val emailAddress = transferParams?.get("address")?.toString()
            val emailTailNumber = transferParams?.get("tailNumber")?.toString()
            // The repository's send takes the address and token; amount, currency, address and tail
            // number have no field there.
            runCatching {
                // Any exception thrown by the send is caught here, and its message is forwarded as
                // an error with a null code.
                mfaManager.repository.sendVerifyCode(bizType, email = email, token = emailToken)
            }.let { result ->
                result.onSuccess {
                    sendToastSuccess(getApplication<Application>().getString(R.string.kronos_toast_code_sent))
                }.onFailure { error ->
                    sendError(
                        null,
                        error.message
                    )
                }
            }
        }
    }

    fun sendSmsCode(phone: String) {
        viewModelScope.launch {
            // The country code is read from state at call time, so it reflects getUserProfile if
            // that has already delivered.
            val countryCode = state.value.countryCode
            val smsToken = transferParams?.get("token")?.toString()
            val smsAmount = transferParams?.get("amount")?.toString()
            val smsCurrency = transferParams?.get("currency")?.toString()
            val smsAddress = transferParams?.get("address")?.toString()
            val smsTailNumber = transferParams?.get("tailNumber")?.toString()
            // As for the email code, only the number, its country code and the token are sent.
            runCatching {
                // Success and failure are reported the same way as for the email code.
                mfaManager.repository.sendVerifyCode(bizType, phoneNumber = phone, countryCode = countryCode, token = smsToken)
            }.let { result ->
                result.onSuccess {
                    sendToastSuccess(getApplication<Application>().getString(R.string.kronos_toast_code_sent))
                }.onFailure { error ->
                    sendError(
                        null,
                        error.message
                    )
                }
            }
        }
    }

    fun sendToastSuccess(message: String) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    /**
     * The codes are read once when the call starts. Later edits to state do not affect a
     * verification already in progress.
     */
    fun verify() {
        viewModelScope.launch {
            val googleCode = state.value.googleCode
            val emailCode = state.value.emailCode
            val phoneCode = state.value.phoneCode
            // Each emitted result clears the loading flag. This method never sets the flag itself,
            // so the caller is expected to set it before calling.
            securityCenterManager.securityItemsVerify(
                bizType,
                emailCode,
                phoneCode,
                googleCode,
                verifyParams
            )
                .collect { result ->
                    setLoading(false)
                    result.onSuccess {
                        // The success value is handed to a SecurityVerifyCodeCallback built around
                        // this view model before the success toast is queued.
                        SecurityVerifyCodeCallback(this@SecurityVerifyFragmentViewModel, 2).invoke(it)
                        sendToastSuccess(getApplication<Application>().getString(R.string.kronos_toast_verify_success))
                    }.onFailure { code, message ->
                        sendError(code, message)
                    }
                }
        }
    }

    companion object {
        /**
         * Index into the selected factor list that init checks for auto-send.
         */
        private const val defaultIndex = 0
    }
}
