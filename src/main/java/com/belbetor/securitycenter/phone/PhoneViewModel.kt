/*
 * Backs the phone security screen: on creation it collects the security items from
 * SecurityCenterManager into UiState. It also offers calls that fetch items for a biz type,
 * pre-rebind the phone, or unbind it, each run in viewModelScope. Failure details from every call
 * go through sendToastError into a channel that the UI reads as the toasts flow. After an unbind
 * succeeds, it reports an MFA success for UNBIND_PHONE.
 */
package com.belbetor.securitycenter.phone

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class PhoneViewModel(
    application: Application,
    private val securityCenterManager: SecurityCenterManager
) : BaseViewModel<PhoneViewModel.UiState>(application) {

    data class UiState(
        val securityItems: SecurityItems?
    )

    init {
        /**
         * Collects with a null biz type for the initial load. Because it uses collectLatest, a
         * newer emission cancels handling of the previous one.
         */
        viewModelScope.launch {
            securityCenterManager.getSecurityItems(
                null
            ).collectLatest {
                // Results that are neither Success nor Failure leave the state unchanged.
                if (it is Result.Success) {
                    mutableState.update { uiState ->
                        uiState.copy(securityItems = it.value)
                    }
                } else if (it is Result.Failure) {
                    Timber.d(it.detail)
                    sendToastError(it.detail)
                }
            }
        }
    }

    /**
     * The channel uses default capacity, so send suspends until a collector takes the message.
     * That is why each send runs in its own coroutine. Through receiveAsFlow, each message reaches
     * only one collector.
     */
    private val toastChannel = Channel<String?>()
    val toasts = toastChannel.receiveAsFlow()
    fun sendToastError(message: String?) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    fun getSecurityItems(
        bizType: BizType?,
        onSuccess: (SecurityItems) -> Unit
    ) {
        viewModelScope.launch {
            // Each call starts a new collection, and earlier calls keep running alongside it.
            securityCenterManager.getSecurityItems(
                bizType
            ).collectLatest { result ->
                result.onSuccess { value ->
                    onSuccess(value)
                }.onFailure { _, detail ->
                    Timber.d(detail)
                    sendToastError(detail)
                }
            }
        }
    }

    fun preRebindPhone(
        authToken: String,
        onSuccess: (String) -> Unit
    ) {
        viewModelScope.launch {
            securityCenterManager.preRebindPhone(
                authToken = authToken
            ).collectLatest { result ->
                result.onSuccess { value ->
                    onSuccess(value)
                }.onFailure { _, detail ->
                    Timber.d(detail)
                    sendToastError(detail)
                }
            }
        }
    }

    fun unbindPhone(
        authToken: String
    ) {
        viewModelScope.launch {
            securityCenterManager.unbindPhone(
                authToken = authToken
            ).collectLatest { result ->
                result.onSuccess {
                    // Report the completed unbind step to the security center
                    viewModelScope.launch {
                        // Launched in viewModelScope rather than inside the collect block, so a
                        // newer unbind result does not cancel this report.
                        securityCenterManager.securityMfaSuccess(
                            BizType.UNBIND_PHONE,
                            ""
                        )
                    }
                }.onFailure { _, detail ->
                    Timber.d(detail)
                    sendToastError(detail)
                }
            }
        }
    }

    /**
     * Holds no items until the first successful load.
     */
    override fun defaultUiState() = UiState(
        securityItems = null
    )
}
