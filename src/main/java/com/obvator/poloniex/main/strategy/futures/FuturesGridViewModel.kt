/*
 * Keeps the screen state for one selected futures symbol. selectSymbol saves the symbol to state
 * and shared preferences, and unsubscribes the previous symbol. It then cancels running work and
 * loads KuMexInfo from the repository. Each info emission restarts a websocket ticker collection,
 * which fills pricePair and currentPrice. clear unsubscribes the current symbol.
 */
package com.obvator.poloniex.main.strategy.futures

import com.velrivex.poloniex.domain.model.WsTickerBean
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FuturesGridViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    internal val sharedPreferences: SharedPreferences,
    private val wsFutureRepository: FutureWebSocketRepository
) : BaseViewModel<FuturesGridViewModel.UiState>(application) {

    data class UiState(
        val symbol: String?,
        val kuMexInfo: KuMexInfo?,
        val pricePair: Pair<*, *>?,
        val currentPrice: Pair<*, *>?
    )

    override fun defaultUiState() = UiState(symbol = null, kuMexInfo = null, pricePair = null, currentPrice = null)

    /**
     * Keeping these jobs lets a new selection cancel the collections for the previous symbol.
     */
    private var infoJob: Job? = null
    private var tickerJob: Job? = null

    fun selectSymbol(symbol: String) {
        state.value?.let { oldUiState ->
            if (!oldUiState.symbol.isNullOrEmpty() && oldUiState.symbol != symbol) {
                wsFutureRepository.unsubscribe(oldUiState.symbol)
            }
        }
        updateState {
            it.copy(symbol = symbol)
        }
        sharedPreferences.edit().putString("futures_grid_symbol", symbol).apply()
        // Both jobs are cancelled before relaunching, so late updates for the old symbol cannot
        // overwrite the new state.
        infoJob?.cancel()
        tickerJob?.cancel()
        infoJob = viewModelScope.launch {
            futureRepository.getKuMexInfoBySymbol(symbol)
                .asFlow()
                .catch {
                    // A failure is logged and ends the flow, so no ticker subscription starts for
                    // this selection.
                    Timber.i(it)
                }
                .collectLatest { kuMexInfo ->
                    updateState {
                        it.copy(kuMexInfo = kuMexInfo)
                    }
                    // This runs on every info emission, and each call cancels and replaces the
                    // previous tickerJob.
                    subscribeSymbolTicker(symbol)
                }
        }
    }

    private fun subscribeSymbolTicker(symbol: String) {
        tickerJob?.cancel()
        tickerJob = viewModelScope.launch {
            wsFutureRepository.observeTicker(symbol)
                .asFlow()
                .catch {
                    Timber.i(it)
                }
                .collectLatest {
                    // Only the last bean of each emitted list is read.
                    val ticker = (it as List<WsTickerBean>).last()
                    // Messages for other symbols are dropped.
                    if (ticker.t.s == symbol) {
                        val latestTradePrice = ticker.t.c
                        val latestTradeQuantity = ticker.t.dC
                        // pricePair is set only when both the last price and the quantity are
                        // non-null.
                        latestTradePrice?.let { price ->
                            latestTradeQuantity?.let { quantity ->
                                updateState { state ->
                                    state.copy(pricePair = price to quantity)
                                }
                                // Because this is nested, currentPrice also requires a non-null
                                // quantity; it pairs the trade price with the mark price.
                                ticker.m?.mPx?.let { markPrice ->
                                    updateState { state ->
                                        state.copy(currentPrice = price to markPrice)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Only the websocket subscription is removed; the jobs keep running until viewModelScope is
     * cancelled.
     */
    fun clear() {
        state.value?.let {
            if (it.symbol != null) {
                wsFutureRepository.unsubscribe(it.symbol)
            }
        }
    }
}
