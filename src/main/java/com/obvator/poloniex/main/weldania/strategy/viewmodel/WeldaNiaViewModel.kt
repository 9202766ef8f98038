/*
 * Holds the state of a strategy screen for one trading symbol and sends one-off effects to it.
 * setSymbol is the entry point: it drops the websocket subscription of the previous symbol, then
 * starts three coroutines that fetch the symbol's info, fetch a withdraw-config list whose first
 * entry becomes the ticker, and stream live tickers, each writing into the shared UiState through
 * mutableState. Each call cancels and restarts those jobs, and onCleared ends the last
 * subscription.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.extensions.setWeldaNiaCurrentSymbol
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class WeldaNiaViewModel @Inject constructor(application: Application, private val newTradeSystemRepository: NewTradeSystemRepository,
                                            private val wsRepository: NewTradeSystemWebSocketRepository,
                                            private val sharedPreferences: SharedPreferences) : BaseViewModel<WeldaNiaViewModel.UiState>(application) {
    /**
     * Empty until setSymbol first runs; setSymbol and onCleared test for emptiness so that no
     * unsubscribe is sent for a symbol that was never set.
     */
    var symbolName = ""
    private var coinInfoJob: Job? = null
    private var tickerJob: Job? = null
    private var coinConfigJob: Job? = null
    /**
     * The screen and both of its strategy lists collect these effects, each acting on its own
     * kinds, so every effect goes to every collector.
     */
    private val effectChannel = MutableSharedFlow<StrategyEffect>(extraBufferCapacity = 8)
    /**
     * With no replay, an effect emitted while nothing collects is lost, and a collector only sees
     * effects emitted after it starts.
     */
    val effects: Flow<StrategyEffect> = effectChannel

    override fun defaultUiState() = UiState(null, null, null)

    data class UiState(val symbolTicker: SymbolTicker?, val symbolInfo: SymbolInfo?, val stopFresh: Boolean?)

    fun refreshList() {
        viewModelScope.launch {
            effectChannel.emit(StrategyEffect.RefreshStrategyListSymbol)
        }
    }

    fun setCheckedChanged(isChecked: Boolean) {
        viewModelScope.launch {
            effectChannel.emit(StrategyEffect.CheckedChanged(isChecked))
        }
    }

    /**
     * The guide stores hasXXBType = 2 once it has been finished, so it opens only until then.
     */
    fun showNewerGuideIfNeeded() {
        if (sharedPreferences.getInt("hasXXBType", 0) == 2) return
        viewModelScope.launch {
            effectChannel.emit(StrategyEffect.ShowNewerGuide)
        }
    }

    fun setSymbol(value: String) {
        // The old name is unsubscribed before it is overwritten, since nothing holds it
        // afterwards.
        if (symbolName.isNotEmpty()) {
            wsRepository.unsubscribe(symbolName)
        }
        symbolName = value
        coinInfoJob?.cancel()
        coinInfoJob = viewModelScope.launch {
            newTradeSystemRepository.getCoinInfo(symbolName)
                    .asFlow()
                    .catch { error ->
                        // Unknown symbol: fall back to BTC_USDT, or to the first listed symbol if that one fails too
                        if ((error is ApiException) && (error.errorCode == "10040")) {
                            // Because BTC_USDT takes the other branch, a failing BTC_USDT is never
                            // redirected to itself; the fallback is saved to preferences and
                            // announced through RefreshSymbol.
                            if (symbolName != "BTC_USDT") {
                                sharedPreferences.setWeldaNiaCurrentSymbol("BTC_USDT")
                                effectChannel.emit(StrategyEffect.RefreshSymbol("BTC_USDT"))
                            } else {
                                // This launch is a child of viewModelScope, not of coinInfoJob, so
                                // a later setSymbol does not cancel it; it saves and announces the
                                // first symbol of each list that observeAccountStatus emits.
                                viewModelScope.launch {
                                    newTradeSystemRepository.observeAccountStatus().asFlow()
                                            .catch {
                                                Timber.e(it.message)
                                            }
                                            .collectLatest {
                                                val first = (it as List<SymbolInfo>).first()
                                                sharedPreferences.setWeldaNiaCurrentSymbol(first.symbol)
                                                effectChannel.emit(StrategyEffect.RefreshSymbol(first.symbol))
                                            }
                                }
                            }
                        }
                        // The toast runs for every error, even after a fallback, using errorMsg
                        // for API errors and the message otherwise, with an empty string when that
                        // is null.
                        if (error is ApiException) {
                            effectChannel.emit(StrategyEffect.ToastError(error.errorMsg ?: ""))
                        } else {
                            effectChannel.emit(StrategyEffect.ToastError(error.message ?: ""))
                        }
                        // stopFresh becomes true once the coin-info request ends, whether here on
                        // error or below on success.
                        mutableState.update {
                            it.copy(stopFresh = true)
                        }
                    }
                    .collectLatest { info ->
                        mutableState.update {
                            it.copy(symbolInfo = info as SymbolInfo, stopFresh = true)
                        }
                    }
        }
        coinConfigJob?.cancel()
        coinConfigJob = viewModelScope.launch {
            // This request and the websocket stream below both write symbolTicker, so whichever
            // emits last wins; an error or an empty list puts a default SymbolTicker in place of
            // the previous symbol's ticker.
            newTradeSystemRepository.getCoinWithdrawConfig(symbolName)
                    .asFlow()
                    .catch { mutableState.update { it.copy(symbolTicker = SymbolTicker()) } }
                    .collectLatest { tickers ->
                        if (tickers.isNotEmpty()) {
                            mutableState.update { it.copy(symbolTicker = tickers[0]) }
                        } else {
                            mutableState.update { it.copy(symbolTicker = SymbolTicker()) }
                        }
                    }
        }
        tickerJob?.cancel()
        tickerJob = viewModelScope.launch {
            // The stream may carry several symbols, so only the entry whose symbol equals
            // symbolName updates the state, and a batch with no match changes nothing.
            wsRepository.observeTicker(symbolName).observeOn(Schedulers.io())
                    .asFlow()
                    .catch { Timber.e(it.localizedMessage) }
                    .collectLatest {
                        (it as List<SymbolTicker>).find { tickers -> tickers.symbol == symbolName }?.apply {
                            mutableState.update { state -> state.copy(symbolTicker = this@apply) }
                        }
                    }
        }
    }

    /**
     * Only the last symbol set is unsubscribed here; earlier ones were unsubscribed in setSymbol.
     */
    override fun onCleared() {
        super.onCleared()
        if (symbolName.isNotEmpty()) {
            wsRepository.unsubscribe(symbolName)
        }
    }
}
