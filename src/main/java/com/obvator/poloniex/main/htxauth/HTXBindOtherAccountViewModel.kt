/*
 * Sends a bind confirmation for the token in the given UI state and reports the outcome as
 * one-shot events. The Rx result is turned into a Flow. Loading is set true before the request and
 * back to false on either a result or an error. Only a bindResult of exactly BINDIED_SUCCESS
 * stores htxUid in state and emits BindSuccess. Any other result, or any error, emits ShowError,
 * and callers read these events through eventFlow.
 */
package com.obvator.poloniex.main.htxauth

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.HtxBindConfirmRequest
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class HTXBindOtherAccountViewModel @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    val customerManager: CustomerManager
) : BaseViewModel<HTXBindOtherAccountUiState>(application) {

    /**
     * Events go through a channel rather than state so each one is received once. A default
     * Channel has no buffer, so send suspends until a collector takes the event.
     */
    private val eventChannel = Channel<HTXBindOtherAccountEvent>()
    val eventFlow = eventChannel.receiveAsFlow()

    override fun defaultUiState(): HTXBindOtherAccountUiState {
        return HTXBindOtherAccountUiState("", "", "", null, null, "", "", true, false, null)
    }

    fun htxBindLoginAccount(uiState: HTXBindOtherAccountUiState) {
        viewModelScope.launch {
            mutableState.update { 
                it.copy(isLoading = true) 
            }
            
            // Only the token from the passed-in argument is sent; the view model's stored state is
            // not read here.
            repository.confirmHtxUnbind(HtxBindConfirmRequest(uiState.token))
                .asFlow()
                .catch { error ->
                    Timber.d("htxBindLoginAccount error: ${error.message}")
                    mutableState.update { it.copy(isLoading = false) }
                    // A null error message falls back to a fixed text, so the event always carries
                    // a non-null string.
                    eventChannel.send(HTXBindOtherAccountEvent.ShowError(error.message ?: "Unknown error"))
                }
                .collect { result ->
                    mutableState.update { it.copy(isLoading = false) }
                    Timber.d("htxBindLoginAccount result: ${result.bindResult}")
                    
                    if (result.bindResult == "BINDIED_SUCCESS") {
                        // 更新state，添加新绑定的账户信息
                        mutableState.update { 
                            it.copy(htxUid = result.htxUid) 
                        }
                        // kycConsistent is nullable, and null counts as false, so only an explicit
                        // true reaches the event.
                        eventChannel.send(HTXBindOtherAccountEvent.BindSuccess(result.htxUid, result.kycConsistent == true))
                    } else {
                        // 根据绑定结果显示不同的错误信息
                        eventChannel.send(HTXBindOtherAccountEvent.ShowError("Bind failed: ${result.bindResult}"))
                    }
                }
        }
    }
}
