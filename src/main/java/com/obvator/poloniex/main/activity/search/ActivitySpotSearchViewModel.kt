/*
 * Loads spot symbols, currencies or futures symbols into the single pairList field of UiState.
 * Each public method launches a coroutine in viewModelScope, turns a repository stream into a
 * main-thread flow, logs errors with Timber and updates state on every emission. Calling more than
 * one of these methods makes them all write the same state.
 */
package com.obvator.poloniex.main.activity.search

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.activity.cm.convert.ConvertStateReducer
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class ActivitySpotSearchViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val futureRepository: FutureRepository,
    private val currencyManager: NewCurrencyManager
) : BaseViewModel<ActivitySpotSearchViewModel.UiState>(application) {

    data class UiState(
        val pairList: List<Any>? = null
    )

    override fun defaultUiState() = UiState()

    /**
     * Sorts by the numeric sort value first and then drops entries whose state is null, so the
     * kept entries stay in sorted order.
     */
    fun getSymbolList() {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(newTradeSystemRepository.observeAccountStatus(), "observeOn(...)")
                    .catch {
                        // Catching ends the flow, so after an error this method updates nothing
                        // more until it is called again.
                        Timber.e(it)
                    }
                    .collectLatest { symbolInfoList ->
                        updateState {
                            // Spot(Margin) 정렬순서 반영
                            val sortData = symbolInfoList
                                    .sortedBy { it.sort.toInt() }
                                    .let { symbolInfo ->
                                        symbolInfo.filter { it.state != null }
                                    }
                            // The reducer's result is cast, so a result that is not a UiState
                            // throws ClassCastException inside updateState.
                            ConvertStateReducer(sortData, 10)(it) as UiState
                        }
                    }
        }
    }

    fun getCurrencyList() {
        viewModelScope.launch {
            // onBackpressureLatest keeps only the newest currency emission when the collector
            // falls behind.
            SdkHelpers.toMainThreadFlow(currencyManager.observeCurrencies().onBackpressureLatest(), "observeOn(...)")
                    .catch {
                        Timber.e(it)
                    }
                    .collectLatest { response ->
                        updateState { ConvertStateReducer(response, 9)(it) as UiState }
                    }
        }
    }

    /**
     * Unlike the other loaders, this one builds UiState directly instead of using
     * ConvertStateReducer.
     */
    fun getFutureSymbolList(isGridOnly: Boolean) {
        viewModelScope.launch {
            SdkHelpers.toMainThreadFlow(futureRepository.getKuMexInfos(false), "observeOn(...)")
                    .catch {
                        Timber.e(it)
                    }
                    .collectLatest { kuMexInfos ->
                        val list = kuMexInfos.let { infos ->
                            if (isGridOnly) {
                                // Grid-only mode keeps only entries whose isSupportGrid is true.
                                infos.filter { it.isSupportGrid }
                            } else {
                                infos
                            }
                        }

                        // Replaces the whole state; with three infos and one grid-enabled entry,
                        // grid-only mode yields one PairBean.
                        updateState { UiState(list.map { PairBean(it.symbol, symbol = it.symbol, kuMexInfo = it) }) }
                    }
        }
    }
}
