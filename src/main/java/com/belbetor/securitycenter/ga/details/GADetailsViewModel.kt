/*
 * Holds the state of the GA binding screen and runs the bind request. The QR code, secret and
 * token given at construction seed the default UiState. updateGaCode cleans the typed code into
 * that state. bindGA sets isLoading around the manager's result flow; on success it refreshes the
 * customer and reports MFA success, and on failure it pushes the error text to toastFlow.
 */
package com.belbetor.securitycenter.ga.details

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class GADetailsViewModel(
    application: Application,
    private val qrCode: String,
    private val secret: String,
    private val authToken: String,
    private val securityCenterManager: SecurityCenterManager,
    private val customerManager: CustomerManager
) : BaseViewModel<GADetailsViewModel.UiState>(application) {

    override fun defaultUiState() = UiState(qrCode, secret, authToken, isLoading = false)

    // 用于发送错误提示信息
    private val toastChannel = Channel<String>()
    /**
     * Channel() is rendezvous, so each send suspends until a collector receives it, and each
     * message reaches only one collector of toastFlow.
     */
    val toastFlow = toastChannel.receiveAsFlow()

    fun updateGaCode(ga: String?) {
        mutableState.update {
            // Non-digits are dropped and the rest is cut to the first 6 characters, so
            // "12a3456789" becomes "123456"; a null input leaves gaCode null.
            it.copy(gaCode = ga?.filter { c ->
                c.isDigit()
            }?.let { newGa ->
                if (newGa.length >= 6) {
                    newGa.substring(
                        defaultIndex,
                        6
                    )
                } else {
                    newGa
                }
            })
        }
    }

    fun bindGA(
        code: String,
        authToken: String
    ) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoading = true)
            }
            val result = securityCenterManager.bindGoogleAuthenticator(code, authToken)
            // Every emission clears isLoading; collectLatest cancels the handling of an earlier
            // emission when a newer one arrives.
            result.collectLatest {
                mutableState.update {
                    it.copy(isLoading = false)
                }
                // 绑定成功后刷新用户信息并上报MFA结果，失败时提示错误
                val securityCallback = it.onSuccess {
                    viewModelScope.launch {
                        // Refresh errors are only logged, so securityMfaSuccess is still called
                        // after a failed refresh.
                        customerManager.customerRepository.refreshCustomer().toFlowable<Unit>().asFlow()
                            .catch { e -> Timber.e(e.localizedMessage) }
                            .collect()
                        securityCenterManager.securityMfaSuccess(BizType.BIND_GA, "")
                    }
                }
                securityCallback.onFailure { _, message ->
                    sendToastError(message.orEmpty())
                }
            }
        }
    }

    /**
     * Launching keeps the caller from suspending on the rendezvous send.
     */
    fun sendToastError(message: String) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    data class UiState(
        val qrCode: String,
        val secret: String,
        val authToken: String,
        val isLoading: Boolean = false,
        val gaCode: String? = null
    )

    companion object {
        const val defaultIndex = 0
    }
}
