/*
 * Closes a futures position for a copy-trading screen and streams live prices for its symbol.
 * setupWebSockets stores the symbol, subscribes to its ticker and pushes each update into the UI
 * state on the main thread; destroy clears those subscriptions and unsubscribes the stored symbol.
 * closePosition sends the order as a flow while a loading dialog shows, and reports the outcome as
 * effects on effectFlow.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class TraderClosePositionViewModel @Inject constructor(
    private val futureRepository: FutureRepository,
    private val futureWebSocketRepository: FutureWebSocketRepository,
    application: Application
) : BaseViewModel<TraderClosePositionViewModel.UiState>(application) {

    data class UiState(val futureSymbolPrice: FutureSymbolPrice?)

    /**
     * One mutable holder is reused for every ticker update; the state receives
     * futureSymbolPrice.copy() rather than this object.
     */
    val futureSymbolPrice = FutureSymbolPrice()
    /**
     * Empty until setupWebSockets runs; destroy unsubscribes whatever value it holds then.
     */
    var symbol = ""

    private val disposables = CompositeDisposable()

    /**
     * Created with no capacity argument, so it is a rendezvous channel: each send in closePosition
     * suspends until effectFlow is being collected.
     */
    private val effects = Channel<CopyTradeEffect>()
    val effectFlow = effects.receiveAsFlow()

    override fun defaultUiState() = UiState(null)


    override fun onCleared() {
        super.onCleared()
        // Only the Rx subscriptions are dropped here; the socket unsubscribe happens in destroy.
        disposables.clear()
    }

    /**
     * Follows the symbol's ticker: its last, mark and index prices go into futureSymbolPrice and
     * out through the state. Undone by destroy.
     */
    fun setupWebSockets(symbol: String) {
        this.symbol = symbol
        futureWebSocketRepository.subscribe(symbol)
        futureWebSocketRepository.observeTicker(symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val ticker = (list as List<*>).firstOrNull() as? WsTickerBean ?: return@subscribe
                futureSymbolPrice.tradePrice = ticker.t.c
                // Mark and index prices become null when the ticker lacks those parts; the trade
                // price is always written.
                futureSymbolPrice.markPrice = ticker.m?.mPx
                futureSymbolPrice.indexPrice = ticker.i?.iPx
                mutableState.update { it.copy(futureSymbolPrice = futureSymbolPrice.copy()) }
            }, { Timber.d(it.message) })
            .addTo(disposables)
    }

    /**
     * Sends the closing order; a null price makes it a market order.
     */
    fun submitOrderIfNeed(price: String?, symbol: String, side: String) {
        closePosition(
            KuMexOrderRequestEntity(
                symbol = symbol,
                type = if (price == null) "market" else "limit",
                side = side,
                price = price ?: "",
            )
        )
    }

    fun destroy() {
        disposables.clear()
        futureWebSocketRepository.unsubscribe(symbol)
    }

    fun closePosition(requestEntity: KuMexOrderRequestEntity) {
        viewModelScope.launch {
            showLoadingDialog()
            futureRepository.traderRequestOrder(requestEntity.getCPStopBody())
                .asFlow()
                .catch {
                    effects.send(CopyTradeEffect.ToastEffect(it.message.orEmpty()))
                    hideLoadingDialog()
                }
                .collectLatest {
                    hideLoadingDialog()
                    effects.send(CopyTradeEffect.OperationResultEffect(true))
                }
        }
    }
}
