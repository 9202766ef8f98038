/*
 * Loads candlesticks for the current symbol over a fixed window ending at endTime, passing results
 * and failures to the shared collector and error handler helpers.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import com.obvator.poloniex.kline.FuturesIntervalType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow

internal suspend fun FutureCouponPlaceOrderViewModel.fetchCandleSticksJob(endTime: Long, isLoadMore: Boolean) {
    val duration = FuturesIntervalType.LINE.futuresRemote.durationInSecond
    // endTime arrives in milliseconds, while the repository works in seconds.
    val to = endTime / 1000L
    // The window spans 200 intervals before the end; for example, endTime 120000 with a 60 s
    // interval gives to = 120 and from = −11880.
    val from = to - duration * 200

    // The fetching flag is raised before the request, and this function never clears it.
    mutableState.update { it.copy(isCandleSticksFetching = true) }

    val currentSymbol = currentSymbolItem?.kuMexInfo?.symbol ?: ""
    futureRepository.getKLineData(
        symbol = currentSymbol,
        startInSecond = from,
        endInSecond = to,
        tag = FuturesIntervalType.LINE.futuresRemote.tag,
        limit = 1000
    ).asFlow()
        .catch(fetchCandleSticksErrorHandler(this))
        .collectLatest(fetchCandleSticksCollector(isLoadMore))

}
