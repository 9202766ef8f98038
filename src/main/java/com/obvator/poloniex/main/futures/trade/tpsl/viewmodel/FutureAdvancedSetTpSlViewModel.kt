/*
 * Holds the mark, index and latest prices and order-book depth for an advanced
 * take-profit/stop-loss screen, along with figures each leg works out for the other. It hands
 * incoming websocket frames to AdvancedTpSlTickerConsumer and releases the symbol's ticker and
 * order-book subscriptions when cleared.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import android.app.Application
import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import javax.inject.Inject

class FutureAdvancedSetTpSlViewModel @Inject constructor(
    application: Application,
    val futureWebSocketRepository: FutureWebSocketRepository
) : BaseViewModel<FutureAdvancedSetTpSlViewModel.UiState>(application) {

    /**
     * Price and depth fields stay null until a frame has filled them, and both calculation results
     * default to null.
     */
    data class UiState(
        val markPrice: BigDecimal?,
        val indexPrice: BigDecimal?,
        val latestPrice: BigDecimal?,
        val futureOriginalDepthEntity: FutureOriginalDepthEntity?,
        val calcPnl: CalcResult? = null,
        val calcMargin: CalcResult? = null
    )

    /**
     * A figure one leg worked out for the other; fromTakeProfit tells which leg it came from.
     */
    data class CalcResult(val fromTakeProfit: Boolean, val res: BigDecimal?)

    override fun defaultUiState(): UiState {
        /**
         * All four data fields start null, so nothing is shown until the first frame arrives.
         */
        return UiState(null, null, null, null)
    }

    val disposables = CompositeDisposable()
    val symbolPrice = FutureSymbolPrice()

    var lastValue: String = ""

    var symbol: String = ""

    /** Mark-price and ticker frames both carry the ticker beans the ticker consumer reads. */
    fun updateMarkPrice(frame: Any?) = AdvancedTpSlTickerConsumer(this, 1).invoke(frame)

    /**
     * Builds the same consumer with the same argument 1 as updateMarkPrice, so both entry points
     * treat a frame alike.
     */
    fun updateLastPrice(frame: Any?) = AdvancedTpSlTickerConsumer(this, 1).invoke(frame)

    override fun onCleared() {
        super.onCleared()
        // release the websocket subscriptions of this page
        disposables.add(Observable.create<Boolean> {
            // Observable.create runs its block only on subscribe(), so the unsubscribe calls
            // happen here and use symbol as it stands when the view model is cleared.
            futureWebSocketRepository.unsubscribe(symbol)
        }.subscribe())
        disposables.add(Observable.create<Boolean> {
            futureWebSocketRepository.unsubscribeOrderBook(symbol)
        }.subscribe())
    }
}
