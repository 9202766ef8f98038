/*
 * Backs a screen that turns GA login on or off and unbinds GA, holding the login flag and security
 * items in UiState through the base class's mutableState. Init starts watching the server's login
 * state. The toggle and close-items methods return cold flows whose side effects run only when the
 * caller collects them. Every failure goes to the error toast channel, and success messages go to
 * the success channel.
 */
package com.belbetor.securitycenter.ga

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class GAViewModel(
    application: Application,
    private val securityCenter: SecurityCenterManager,
    private val customerManager: CustomerManager,
) : BaseViewModel<GAViewModel.UiState>(application) {

    /**
     * Each send is launched in viewModelScope, so callers never suspend even though a default
     * Channel holds no buffer and waits for a collector; receiveAsFlow hands each message to one
     * collector only.
     */
    private val errorToastChannel = Channel<String>()
    val errorToastFlow = errorToastChannel.receiveAsFlow()

    private val successToastChannel = Channel<String>()
    val successToastFlow = successToastChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // collectLatest drops work on an older result when a newer one arrives. A failure with
            // a null detail still toasts, as an empty string.
            securityCenter.getGALoginState().collectLatest { result ->
                result
                    .onSuccess { gaState -> updateGALoginState(gaState.enable) }
                    .onFailure { _, detail -> sendToastError(detail.orEmpty()) }
            }
        }
    }

    /**
     * Only failures have a side effect here; success items go back to the caller untouched.
     */
    suspend fun getGALoginCloseSecurityItems(): Flow<Result<SecurityItems>> {
        return securityCenter
            .getSecurityItems(BizType.GA_LOGIN_CLOSE)
            .onEach { it.onFailure { _, detail -> sendToastError(detail.orEmpty()) } }
    }

    fun sendToastError(errorMsg: String) {
        viewModelScope.launch {
            errorToastChannel.send(errorMsg)
        }
    }

    fun sendToastSuccess(successMsg: String) {
        viewModelScope.launch {
            successToastChannel.send(successMsg)
        }
    }

    /**
     * Starting from the default null state, true or false always differs, so the first toggle
     * always reaches the server. A repeat of the current value returns an empty flow and makes no
     * request.
     */
    suspend fun toggleGALoginState(enabled: Boolean, code2FA: String?): Flow<Result<String>> {
        if (enabled == state.value.gaLoginEnabled) {
            return emptyFlow()
        }
        return when (enabled) {
            true -> securityCenter.enableGALogin(
                BizType.GA_LOGIN_OPEN,
                ""
            ).onEach {
                // State changes only after the server succeeds, so a failed enable leaves
                // gaLoginEnabled as it was.
                it
                    .onSuccess { updateGALoginState(enabled) }
                    .onFailure { _, detail -> sendToastError(detail.orEmpty()) }
            }
            // Closing sends code2FA, with null sent as an empty string.
            false -> securityCenter.enableGALogin(
                BizType.GA_LOGIN_CLOSE,
                code2FA.orEmpty()
            ).onEach {
                it.onSuccess { updateGALoginState(enabled) }
                    .onFailure { _, detail -> sendToastError(detail.orEmpty()) }
            }
        }
    }

    fun unbindGa(code2FA: String) {
        viewModelScope.launch {
            securityCenter.unbindGoogleAuthenticator(code2FA).collectLatest { result ->
                result
                    .onSuccess {
                        // Refresh the customer first, then report the completed unbind step
                        viewModelScope.launch {
                            // collect() suspends until the customer flow ends, and catch logs and
                            // swallows errors. So securityMfaSuccess runs only after the flow
                            // completes or fails.
                            customerManager.customerRepository.observeCustomerResult().asFlow()
                                .catch { Timber.e(it.localizedMessage) }
                                .collect()
                            securityCenter.securityMfaSuccess(BizType.UNBIND_GA, "")
                        }
                    }
                    .onFailure { _, detail -> sendToastError(detail.orEmpty()) }
            }
        }
    }

    fun unbindGaConfirmed() {
        viewModelScope.launch {
            // Success puts the unbind items into state for the UI, while failure logs the detail
            // and toasts it.
            securityCenter.getSecurityItems(BizType.UNBIND_GA).collectLatest { result ->
                when (result) {
                    is Result.Success -> {
                        mutableState.update { it.copy(securityItems = result.value) }
                    }
                    is Result.Failure -> {
                        Timber.d(result.detail)
                        sendToastError(result.detail.orEmpty())
                    }
                }
            }
        }
    }

    fun updateGALoginState(enabled: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // update applies the copy as one read-modify-write step, so concurrent callers
                // never overwrite each other's fields.
                mutableState.update { it.copy(gaLoginEnabled = enabled) }
            }
        }
    }

    /**
     * Null means not yet loaded, as opposed to a known false or an empty list.
     */
    override fun defaultUiState() = UiState(
        gaLoginEnabled = null,
        securityItems = null,
    )

    data class UiState(
        val gaLoginEnabled: Boolean?,
        val securityItems: SecurityItems?,
    )

    companion object
}
