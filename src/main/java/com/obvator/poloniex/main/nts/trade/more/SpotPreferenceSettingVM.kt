/*
 * ViewModel holding the redemption switch state: each customer emission rebuilds UiState, and
 * openRedemption flips the switch while a permission request runs. Request failures become code
 * and message pairs on a single-consumer error flow.
 */
package com.obvator.poloniex.main.nts.trade.more

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.permission.PermissionResult
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class SpotPreferenceSettingVM(
    application: Application,
    customerManager: CustomerManager,
    val permissionManager: PermissionManager
) : BaseViewModel<SpotPreferenceSettingVM.UiState>(application) {

    data class UiState(
        val openRedemption: Boolean
    )

    /**
     * Each send suspends until a collector takes the pair; receiveAsFlow gives each pair to one
     * collector.
     */
    private val errorChannel = Channel<Pair<Int?, String?>>(Channel.RENDEZVOUS)
    val errorFlow = errorChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels a pending update when a newer customer arrives.
            customerManager.observeCustomer().asFlow()
                .collectLatest { updateState { _ -> SpotPreferenceStateMapper(it, 0).invoke(null) as UiState } }
        }
    }

    fun sendError(code: Int?, message: String) {
        // Sending in its own coroutine keeps callers from suspending while no collector is active.
        viewModelScope.launch { errorChannel.send(Pair(code, message)) }
    }

    override fun defaultUiState(): UiState {
        return UiState(false)
    }

    fun openRedemption(open: Boolean) {
        viewModelScope.launch {
            permissionManager.checkTradeRedemptionPermission(open)
                .doOnSubscribe({
                    // The switch is flipped on subscribe and flipped back in doFinally, so false
                    // shows as true while the request is pending and returns to false afterwards.
                    updateState {
                        it.copy(openRedemption = !it.openRedemption)
                    }
                })
                .doFinally {
                    updateState {
                        it.copy(openRedemption = !it.openRedemption)
                    }
                }
                .asFlow()
                .catch {
                    // API errors keep their code; other throwables and PermissionResult.Error use
                    // -1.
                    if (it is ApiException) {
                        sendError(it.errorCode.toInt(), it.errorMsg ?: "")
                    } else {
                        sendError(-1, it.localizedMessage ?: "")
                    }
                }
                .collectLatest {
                    if (it is PermissionResult.Error) {
                        sendError(-1, it.message ?: "")
                    }
                }
        }
    }

}
