/*
 * Holds price and symbol data for a strategy detail screen and sends edits to the repository.
 * Callers set symbol first, because the fetch, subscribe and clear methods all read it.
 * get24TickerBySymbol seeds lastPrice from a REST call and then opens a websocket ticker stream
 * that keeps overwriting it. getSymbolInfoByName fills symbolInfo. Failures reach callers through
 * callbacks, the effects flow or only the log, depending on the method.
 */
package com.obvator.poloniex.main.weldania.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.belbetor.common.BaseViewModel
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class WeldaNiaDetailDetailsVM @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val wsRepository: NewTradeSystemWebSocketRepository
) : BaseViewModel<WeldaNiaDetailDetailsVM.UiState>(application) {

    /**
     * The channel has the default rendezvous capacity, so each send suspends until something
     * collects effects, and receiveAsFlow gives every effect to one collector only.
     */
    private val effectChannel = Channel<StrategyEffect>()
    val effects = effectChannel.receiveAsFlow()
    /**
     * Stays zero until the REST response or the first matching ticker arrives; both writers
     * replace the whole value.
     */
    var lastPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Empty by default, and it is passed on unchanged, so it must be assigned before the fetch,
     * subscribe and clear methods are called.
     */
    var symbol = ""
    var symbolInfo: SymbolInfo? = null

    override fun defaultUiState() = UiState()

    fun updateGridAdvance(
        id: String,
        triggerPrice: String? = null,
        stopPrice: String? = null,
        takeProfitPrice: String? = null,
        sellBaseOnTerminated: Boolean?,
        onSuccess: (() -> Unit)?,
        onError: ((String, String) -> Unit)?
    ) {
        // The work is tied to viewModelScope, so when the view model is cleared a pending request
        // is cancelled and neither callback runs.
        viewModelScope.launch {
            repository.queryOtcOrders(
                id,
                triggerPrice,
                stopPrice,
                takeProfitPrice,
                sellBaseOnTerminated
            ).asFlow()
                .catch { throwable ->
                    onError?.let {
                        // An ApiException passes its own error code. Any other failure is reported
                        // with code "-1" and its localized message, or empty text when that is
                        // null. Nothing is reported when onError is null.
                        if (throwable is ApiException) {
                            onError.invoke(
                                throwable.errorCode,
                                throwable.errorMsg ?: ""
                            )
                        } else {
                            onError.invoke(
                                "-1",
                                throwable.localizedMessage ?: ""
                            )
                        }
                    }
                }.collectLatest {
                    // Runs once for each item the request emits.
                    onSuccess?.invoke()
                }
        }
    }

    fun updateTakeProfit(takeProfit: Boolean, takeProfitHint: String?) {
        mutableState.update { it.copy(takeProfit = takeProfit, takeProfitHint = takeProfitHint) }
    }

    fun updateStopLoss(stopLoss: Boolean, stopLossHint: String?) {
        mutableState.update { it.copy(stopLoss = stopLoss, stopLossHint = stopLossHint) }
    }

    fun clear() {
        // Unsubscribes whatever symbol holds now, so it should match the symbol used when
        // subscribing.
        wsRepository.unsubscribe(symbol)
    }

    fun get24TickerBySymbol() {
        //api获取24hr价格
        viewModelScope.launch {
            repository.getCoinWithdrawConfig(symbol).asFlow()
                .catch { throwable ->
                    Timber.e(throwable.message)
                }.collectLatest { response ->
                    if (response.isNotEmpty()) {
                        // Only the close of the first element is used. An empty list leaves
                        // lastPrice unchanged, for example still zero on first load.
                        lastPrice = BigDecimal(response[0].close)
                    }
                    // The websocket stream starts only after a successful response. If the REST
                    // call fails, the error is only logged and no ticker stream is opened.
                    subscribe24TickerWs()
                }
        }
    }

    fun getSymbolInfoByName() {
        viewModelScope.launch {
            repository.getCoinInfo(symbol).asFlow().catch { throwable ->
                if (throwable is ApiException) {
                    effectChannel.send(
                        StrategyEffect.ToastError(
                            throwable.errorMsg ?: ""
                        )
                    )
                } else {
                    effectChannel.send(
                        StrategyEffect.ToastError(
                            throwable.message ?: ""
                        )
                    )
                }
            }.collectLatest { response ->
                symbolInfo = response as SymbolInfo
            }
        }
    }

    private fun subscribe24TickerWs() {
        viewModelScope.launch {
            // observeOn moves emissions to the computation scheduler before the stream becomes a
            // flow. Any error ends the stream after its stack trace is printed.
            wsRepository.observeTicker(symbol).observeOn(Schedulers.computation()).asFlow()
                .catch { e -> e.printStackTrace() }
                .collectLatest { response ->
                    val find = (response as List<SymbolTicker>).find { it.symbol == symbol }
                    // One message can hold tickers for several symbols. Only the ticker whose
                    // symbol equals the current symbol updates lastPrice, and a message without it
                    // changes nothing.
                    find?.let {
                        lastPrice = BigDecimal(find.close)
                    }
                }
        }
    }

    /**
     * Whether the take-profit and stop-loss fields hold a value, with the hint each shows.
     */
    data class UiState(
        val takeProfit: Boolean = false,
        val takeProfitHint: String? = null,
        val stopLoss: Boolean = false,
        val stopLossHint: String? = null
    )
}
