/*
 * Keeps the view model's mark price in step with the live ticker stream for the selected symbol,
 * delivered on the main thread and bridged from RxJava into a coroutine flow.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import com.velrivex.poloniex.domain.model.WsTickerBean
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

internal suspend fun FutureCouponPlaceOrderViewModel.getCurrentSymbolWsTickerDataCoroutine() {
    val currentSymbol = currentSymbolItem?.kuMexInfo?.symbol ?: ""
    (futureWsRepository.observeTicker(currentSymbol) as Flowable<List<WsTickerBean>>)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { Timber.d(it.localizedMessage) }
        .collectLatest { capture ->
            val markPrice = capture.firstOrNull()?.m?.mPx

            // An empty ticker list sets markPrice to null instead of keeping the old value; a
            // stream error is only logged and ends collection.
            mutableState.update {
                it.copy(markPrice = markPrice)
            }
        }
}
