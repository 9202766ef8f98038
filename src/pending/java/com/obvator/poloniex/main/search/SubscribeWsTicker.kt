package com.obvator.poloniex.main.search

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import timber.log.Timber

/**
 * Suspends while the ticker stream runs; an error is logged and ends collection without
 * rethrowing.
 */
internal suspend fun GlobalSearchVM.subscribeWsTicker() =
    // Observes the ticker stream and turns it into a Flow
    com.jallelor.sdk.a_2.q(tradeSystemWebSocketRepository.observeTicker("all"), "observeOn(...)")
        .catch { Timber.a.b(it) }
        .collect { searchManager.spotInfoEvents.onNext(it) }
