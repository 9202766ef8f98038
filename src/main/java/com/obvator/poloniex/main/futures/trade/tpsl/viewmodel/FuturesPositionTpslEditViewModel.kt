/*
 * Keeps the live ticker of the symbol whose TP/SL is being edited and exposes it through UiState.
 * Everything starts when symbol is assigned. Its setter restarts a coroutine that turns the
 * socket's ticker Observable into a Flow and, for each non-empty list, copies the last bean into a
 * private FutureSymbolPrice and into the state. The same FutureSymbolPrice instance goes into
 * every state, so it changes in place. This class also records the price change percentage, and
 * unlike the positions page it reads the last bean of a frame.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.flow.map
import com.velrivex.poloniex.domain.model.WsTickerBean
import timber.log.Timber

class FuturesPositionTpslEditViewModel @Inject constructor(
    application: Application,
    private val futureWebSocketRepository: FutureWebSocketRepository
) : BaseViewModel<FuturesPositionTpslEditViewModel.UiState>(application) {

    /**
     * Changed by each frame and shared by reference with every state this class emits.
     */
    private val symbolPrice = FutureSymbolPrice()

    /**
     * Handle of the running ticker collector, kept so the next symbol assignment can cancel it.
     */
    private var tickerJob: Job? = null

    var symbol = ""
        set(value) {
            field = value
            // Every assignment cancels the previous collector and launches another. A collector runs
            // until the next assignment or until viewModelScope is cancelled when the view model is cleared.
            tickerJob?.cancel()
            tickerJob = viewModelScope.launch {
                // The Rx stream is delivered on the main thread and bridged to a Flow. catch logs
                // an error and ends the flow, so no more prices arrive until symbol is set again.
                futureWebSocketRepository.observeTicker(symbol)
                    .observeOn(AndroidSchedulers.mainThread())
                    .asFlow()
                    .map { it as List<WsTickerBean> }
                    .catch { e -> Timber.e(e.localizedMessage) }
                    .collectLatest {
                        // An empty list leaves both the price object and the state untouched.
                        if (it.isNotEmpty()) {
                            // The newest bean is taken from the end: from [a, b, c], only c is
                            // applied.
                            val next = it.last()
                            symbolPrice.apply {
                                // Each missing field is stored as zero here, while the state
                                // fields below keep it as null.
                                this.priceChgPct = next.t.dC ?: BigDecimal.ZERO
                                this.tradePrice = next.t.c ?: BigDecimal.ZERO
                                this.markPrice = next.m?.mPx ?: BigDecimal.ZERO
                                this.indexPrice = next.i?.iPx ?: BigDecimal.ZERO
                            }

                            mutableState.update { state ->
                                state.copy(
                                    symbolPriceInfo = symbolPrice,
                                    markPrice = next.m?.mPx,
                                    indexPrice = next.i?.iPx,
                                    latestPrice = next.t.c
                                )
                            }
                        }
                    }
            }
        }

    override fun defaultUiState(): UiState = UiState()

    override fun onCleared() {
        super.onCleared()
        futureWebSocketRepository.unsubscribe(symbol)
        // The data source maps subscribe to the ticker channel's unsubscribe, releasing observeTicker.
        futureWebSocketRepository.subscribe(symbol)
    }

    /**
     * showSuccess starts false and this class never changes it.
     */
    data class UiState(
        val symbolPriceInfo: FutureSymbolPrice? = null,
        val markPrice: BigDecimal? = null,
        val indexPrice: BigDecimal? = null,
        val latestPrice: BigDecimal? = null,
        val showSuccess: Boolean = false
    )
}
