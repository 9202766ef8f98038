/*
 * Runs the repository's enable-cross-margin request on the io scheduler, turns it into a coroutine
 * Flow and sends each result to fetchEnableCrossMarginResultCollector.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import com.velrivex.poloniex.domain.crossmargin.EnableCrossMarginResult

/**
 * Suspends until the request completes; a failure is logged by fetchEnableCrossMarginErrorHandler
 * and not rethrown to the caller.
 */
internal suspend fun WalletSpotNewViewModel.fetchEnableCrossMarginResult() {
    crossMarginManager
        .crossMarginRepository
        .enableCrossMargin()
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch { fetchEnableCrossMarginErrorHandler(it) }
        .collectLatest { fetchEnableCrossMarginResultCollector(it as EnableCrossMarginResult) }
}
