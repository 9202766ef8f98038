/*
 * Combines market infos, net data for netDataKey and positions into one figure priced in USDT-base
 * markets, storing it in futureVolume on the view model.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import io.reactivex.Observable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun FutureCouponPlaceOrderViewModel.netDataJob() {
    val infos = futureRepository.getKuMexInfos()
    val observables = newTradeSystemRepository.fetchNetData(netDataKey)
    val positions = futureRepository.getPositions()
    // The zipper updates the view model's state; the resulting flow only carries Unit
    val zip = Observable.zip(
        infos,
        observables,
        positions
    ) { kuMexInfo, onl, positions ->
        val info = kuMexInfo
            .result
            .filter { t -> t.baseCurrency == "USDT" }

        // Each amount is priced at its symbol's mark price, and unmatched symbols count as zero;
        // for example, baseValue 2 at mark 30 plus quantity 1 at mark 10 gives 70.
        futureVolume = onl.result.fold(0.0) { acc, item ->
            val kuMexInfo = info.find { f -> f.symbol == item.symbol }
            item.baseValue * (kuMexInfo?.markPrice ?: 0.0) + acc
        } + positions.result.fold(0.0) { acc, item ->
            val kuMexInfo = info.find { f -> f.symbol == item.symbol }
            item.quantity * (kuMexInfo?.markPrice ?: 0.0) + acc
        }
    }
    // Collecting is what subscribes to the zip; an error from any source is only logged, and
    // futureVolume keeps its previous value.
    zip.asFlow()
        .catch { error -> Timber.d(error.localizedMessage) }
        .collectLatest { }
}
