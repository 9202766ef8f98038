/*
 * Backs a screen that starts GoogleAuth binding. It holds a UiState with one loading flag, a toast
 * stream and two calls into SecurityCenterManager. generateGADetails returns the repository flow
 * wrapped so that the flag is true while the flow is collected and false once it ends.
 * getBindGASecurityItems collects the BIND_GA security items in viewModelScope. It passes each
 * success to the callback and each failure detail to toastFlow.
 */
package com.belbetor.securitycenter.ga.intro

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.GoogleAuth
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class GAIntroViewModel(
    application: Application,
    private val securityCenterManager: SecurityCenterManager,
) : BaseViewModel<GAIntroViewModel.UiState>(application) {

    /**
     * Created with no capacity, so a send waits until a collector of toastFlow takes the value,
     * and receiveAsFlow hands each message to one collector only.
     */
    private val toastChannel: Channel<String?> = Channel()
    val toastFlow: Flow<String?> = toastChannel.receiveAsFlow()

    suspend fun generateGADetails(): Flow<Result<GoogleAuth>> {
        // Nothing runs until the caller collects the flow, and onCompletion also fires on error or
        // cancellation, so the flag is cleared on every exit.
        return securityCenterManager.repository.generateGoogleAuth()
            .onStart { setLoading(true) }
            .onCompletion { setLoading(false) }
    }

    override fun defaultUiState(): UiState = UiState(isLoading = false)

    /**
     * The callback runs for every Success the flow emits, not only the first.
     */
    fun getBindGASecurityItems(onSuccess: (SecurityItems) -> Unit) {
        viewModelScope.launch {
            securityCenterManager.getSecurityItems(BizType.BIND_GA).collectLatest { result ->
                when (result) {
                    is Result.Failure -> {
                        Timber.d(result.detail)
                        // Sent from its own coroutine, so this collector keeps going even while
                        // nothing reads toastFlow.
                        sendToastError(result.detail)
                    }
                    is Result.Success -> {
                        onSuccess(result.value)
                    }
                }
            }
        }
    }

    private fun sendToastError(message: String?) {
        viewModelScope.launch {
            toastChannel.send(message)
        }
    }

    /**
     * Runs on the caller's thread, so the flag has changed when this returns and the start and
     * completion updates apply in order, also when the collector is cancelled.
     */
    private fun setLoading(isLoading: Boolean) {
        val mutableState = this@GAIntroViewModel.mutableState
        // Retry until the state update wins against concurrent writers.
        while (true) {
            val oldState = mutableState.value
            if (mutableState.compareAndSet(oldState, oldState.copy(isLoading = isLoading))) {
                break
            }
        }
    }

    data class UiState(val isLoading: Boolean)
}
