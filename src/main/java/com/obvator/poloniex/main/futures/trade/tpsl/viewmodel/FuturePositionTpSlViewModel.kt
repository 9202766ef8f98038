/*
 * Tracks live prices for one futures symbol on the position TP/SL page. The symbol field must be
 * set before addSubscriberForMarkPriceAndIndexPrice is called. That method joins the socket
 * channel and copies each ticker frame into the shared FutureSymbolPrice object and into the
 * UiState. The state holds the same symbolPrice instance, so its symbolPriceInfo changes in place
 * with every frame. On clearing, the ticker subscription is disposed and then two
 * PositionTpSlSubscriber observables are started.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import android.app.Application
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import javax.inject.Inject
import com.velrivex.poloniex.domain.model.WsTickerBean
import kotlinx.coroutines.flow.update
import timber.log.Timber

class FuturePositionTpSlViewModel @Inject constructor(
    application: Application,
    internal val futureWebSocketRepository: FutureWebSocketRepository
) : BaseViewModel<FuturePositionTpSlViewModel.UiState>(application) {

    private val disposables = CompositeDisposable()

    /**
     * One mutable instance reused for every frame; any holder of it sees later prices without
     * reading a new state.
     */
    val symbolPrice = FutureSymbolPrice()

    var symbol = ""

    override fun defaultUiState(): UiState = UiState()

    /**
     * Subscribes the symbol's ticker. The first bean of each frame sets the mark, index and latest
     * prices, in symbolPrice (missing ones as zero) and in the state (as pushed).
     */
    fun addSubscriberForMarkPriceAndIndexPrice() {
        // Joins the channel first, then observes its ticker. Calling this twice adds a second
        // ticker listener to the same container.
        futureWebSocketRepository.subscribe(symbol)
        disposables.add(
            futureWebSocketRepository.observeTicker(symbol).subscribe({ frame ->
                val bean = (frame as List<*>).firstOrNull() as WsTickerBean? ?: return@subscribe
                // An empty frame returns before either target is touched. A missing mark or index
                // price is zero in symbolPrice but null in the state, so the two can differ.
                symbolPrice.apply {
                    tradePrice = bean.t.c ?: BigDecimal.ZERO
                    markPrice = bean.m?.mPx ?: BigDecimal.ZERO
                    indexPrice = bean.i?.iPx ?: BigDecimal.ZERO
                }
                mutableState.update {
                    it.copy(
                        markPrice = bean.m?.mPx,
                        indexPrice = bean.i?.iPx,
                        latestPrice = bean.t.c,
                        symbolPriceInfo = symbolPrice
                    )
                }
            }, { Timber.e(it) })
        )
    }

    /**
     * Clearing the container first stops the ticker handler. Then the two subscriber observables,
     * built with 0 and 1, are started and kept in the same container.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        disposables.add(
            Observable.create(PositionTpSlSubscriber(this, 0)).subscribe()
        )
        disposables.add(
            Observable.create(PositionTpSlSubscriber(this, 1)).subscribe()
        )
    }

    /**
     * selectTabPos starts at -1 and showSuccess at false, and this class changes neither.
     */
    data class UiState(
        val markPrice: BigDecimal? = null,
        val indexPrice: BigDecimal? = null,
        val latestPrice: BigDecimal? = null,
        val symbolPriceInfo: FutureSymbolPrice? = null,
        val selectTabPos: Int = -1,
        val showSuccess: Boolean = false
    )
}
