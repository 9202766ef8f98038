package com.obvator.poloniex.main.futures.trial.viewmodel

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun FutureCouponPlaceOrderViewModel.wsTickerJob() {
    val currentSymbol = currentSymbolItem?.kuMexInfo?.symbol ?: ""
    // An error is only logged and completes the flow, so no later ticker updates arrive.
    futureWsRepository.observeTicker(currentSymbol)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch { Timber.d(it.localizedMessage) }
        .collectLatest { capture ->
            val markPrice = capture.firstOrNull()?.m?.mPx

            // An empty ticker list sets markPrice to null instead of keeping the last value.
            mutableState.update {
                it.copy(markPrice = markPrice)
            }
        }
}
