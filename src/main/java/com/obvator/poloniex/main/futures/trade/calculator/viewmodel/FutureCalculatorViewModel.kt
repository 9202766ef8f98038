/*
 * Fetches one futures contract by symbol on demand and publishes it as UI state, with failures
 * sent as toast effects. getKuMexInfoInfoBySymbol turns the repository's Rx source into a Flow,
 * sets the amount unit flag from preferences on the received item and stores it in kuMexInfo.
 * Nothing is loaded until a caller supplies a symbol.
 */
package com.obvator.poloniex.main.futures.trade.calculator.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.trade.FutureTradeEffect
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class FutureCalculatorViewModel @Inject constructor(
    application: Application,
    val repository: FutureRepository,
    private val preferences: SharedPreferences,
) :
    BaseViewModel<FutureCalculatorViewModel.UiState>(application) {

    data class UiState(
        val kuMexInfo: KuMexInfo? = null,
    )

    private val effectChannel = Channel<FutureTradeEffect>()
    val effects: Flow<FutureTradeEffect> = effectChannel.receiveAsFlow()

    fun getKuMexInfoInfoBySymbol(symbol: String) {
        viewModelScope.launch {
            // Each call launches its own collection, so calls for different symbols can overlap
            // and the last one to emit sets kuMexInfo; collectLatest only drops stale work within
            // a single call.
            repository.getKuMexInfoBySymbol(symbol).asFlow().catch { e ->
                if (e is ApiException) {
                    effectChannel.send(FutureTradeEffect.ToastEffect(e.errorMsg ?: ""))
                } else {
                    effectChannel.send(FutureTradeEffect.ToastEffect(e.message ?: ""))
                }
            }.collectLatest { kuMexInfo ->
                kuMexInfo.apply {
                    amountUnitFlag = preferences.getFutureAmountFlag()
                }
                mutableState.update {
                    it.copy(kuMexInfo = kuMexInfo)
                }
            }
        }
    }

    override fun defaultUiState() = UiState()

}
