/*
 * Drives the email part of a security center screen: on creation it loads security items into UI
 * state, and it offers calls to fetch items for a business type, to pre-rebind email and to unbind
 * email. Each call launches in viewModelScope and collects the manager's flow. Successful results
 * go to state or to a caller's callback. Failures go to a toast channel that the UI reads through
 * toastFlow, and a null failure detail becomes an empty message.
 */
package com.belbetor.securitycenter.email

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EmailViewModel(
    application: Application,
    private val securityCenterManager: SecurityCenterManager,
) : BaseViewModel<EmailViewModel.UiState>(application) {
    data class UiState(
        val securityItems: SecurityItems? = null,
    )

    /**
     * This is a rendezvous channel by default, so a send suspends until a collector of toastFlow
     * takes the message. Each message reaches only one collector.
     */
    private val toastChannel = Channel<String>()
    val toastFlow: Flow<String> = toastChannel.receiveAsFlow()

    /**
     * Runs once per instance with a null bizType and stores the result in state. getSecurityItems
     * instead hands its result to a callback and leaves state untouched.
     */
    init {
        viewModelScope.launch {
            securityCenterManager.getSecurityItems(null)
                .collect {
                    it
                        .onSuccess { securityItems ->
                            updateState {
                                it.copy(securityItems = securityItems)
                            }
                        }.onFailure { _, detail ->
                            sendToastError(detail.orEmpty())
                        }
                }
        }
    }

    fun sendToastError(message: String) {
        // The suspending send runs in its own coroutine, so callers return at once even when no
        // toast collector is active.
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    override fun defaultUiState() = UiState()

    fun getSecurityItems(
        bizType: BizType?,
        onSuccess: (securityItems: SecurityItems) -> Unit,
    ) {
        viewModelScope.launch {
            securityCenterManager
                .getSecurityItems(bizType)
                .collect {
                    it
                        .onSuccess { securityItems ->
                            onSuccess.invoke(securityItems)
                        }.onFailure { _, detail ->
                            sendToastError(detail.orEmpty())
                        }
                }
        }
    }

    fun preRebindEmail(
        authToken: String,
        onSuccess: (mfaJson: String) -> Unit,
    ) {
        // The returned mfaJson string goes only to onSuccess and is not kept in state.
        viewModelScope.launch {
            securityCenterManager
                .preRebindEmail(authToken)
                .collect {
                    it
                        .onSuccess { mfaJson ->
                            onSuccess.invoke(mfaJson)
                        }.onFailure { _, detail ->
                            sendToastError(detail.orEmpty())
                        }
                }
        }
    }

    fun unbindEmail(authToken: String) {
        viewModelScope.launch {
            securityCenterManager
                .unbindEmail(authToken)
                .collect {
                    it
                        .onSuccess {
                            // Report the completed unbind to the security center
                            viewModelScope.launch {
                                securityCenterManager.securityMfaSuccess(
                                    BizType.UNBIND_EMAIL,
                                    "",
                                )
                            }
                        }.onFailure { _, detail ->
                            sendToastError(detail.orEmpty())
                        }
                }
        }
    }
}
