/*
 * Subscribes the socket to the current contract's LINE-interval candles and keeps the newest one,
 * as a chart line, in the view model state. The subscribe request goes out first, then the
 * matching candle stream is observed, mapped and written into mutableState until the stream ends
 * or the caller's coroutine is cancelled.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import com.velrivex.poloniex.domain.model.CandleStickData
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import io.reactivex.Flowable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow

internal suspend fun FutureCouponPlaceOrderViewModel.subscribeCandleSticksWSCoroutine() {
    // A missing symbol item or contract info gives the empty string, and both socket calls below
    // still run with it.
    val symbol = currentSymbolItem?.kuMexInfo?.symbol.orEmpty()
    // Uses the same symbol and interval as the observe call, so the stream read below is the one
    // this request asked for.
    futureWsRepository.subscribeCandles(symbol, FuturesIntervalType.LINE.futuresRemote)
    // Each socket message is turned into a candle through TradeResultHandler's candle branch.
    // Upstream errors end the stream silently.
    (futureWsRepository.observeCandles(symbol, FuturesIntervalType.LINE.futuresRemote) as Flowable<Any?>)
        .map { TradeResultHandler(29).invoke(it) as CandleStickData }
        .asFlow()
        .catch { }
        .collectLatest { candle ->
            mutableState.update { it.copy(candleSticksWS = candle.toCandleStickLine(currentSymbolItem?.kuMexInfo)) }
        }
}
