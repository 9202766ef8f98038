/*
 * Loads the futures contract list as soon as the view model is created and exposes it through UI
 * state, sending failures to a separate one-shot effect stream. getFutureSymbolList turns the
 * repository's Rx source into a coroutine Flow and stamps each item with the amount unit flag read
 * from preferences. It then replaces kuMexInfos in the shared state. Errors never reach the state:
 * they become ToastEffect values sent on the channel that effects reads.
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
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class FutureCalculatorSlideViewModel @Inject constructor(
    application: Application,
    private val repository: FutureRepository,
    private val preferences: SharedPreferences,
) : BaseViewModel<FutureCalculatorSlideViewModel.UiState>(application) {

    init {
        getFutureSymbolList()
    }

    /**
     * A rendezvous channel: send suspends until a collector of effects receives, and receiveAsFlow
     * hands each effect to only one collector.
     */
    private val effectChannel = Channel<FutureTradeEffect>()
    val effects: Flow<FutureTradeEffect> = effectChannel.receiveAsFlow()

    data class UiState(
        val kuMexInfos: List<KuMexInfo>? = null,
    )

    override fun defaultUiState() = UiState()

    // 合约列表
    fun getFutureSymbolList() {
        viewModelScope.launch {
            repository.getKuMexInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { e ->
                    if (e is ApiException) {
                        // ApiException carries its own errorMsg; in either branch a null message
                        // is sent as an empty string.
                        effectChannel.send(FutureTradeEffect.ToastEffect(e.errorMsg ?: ""))
                    } else {
                        effectChannel.send(FutureTradeEffect.ToastEffect(e.message ?: ""))
                    }

                }.collectLatest { infos ->
                    infos.forEach {
                        // Mutates each item in place so every contract carries the current
                        // preference flag before the list is published.
                        it.amountUnitFlag = preferences.getFutureAmountFlag()
                    }
                    mutableState.update {
                        it.copy(kuMexInfos = infos)
                    }
                }
        }
    }
}
