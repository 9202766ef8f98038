/*
 * Observes the session on the IO scheduler, and collectLatest cancels an unfinished sessionResult
 * whenever a newer session arrives.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun WeldaNiaStrategyViewModel.getSession() {
    sessionManager.observeSession()
        .observeOn(Schedulers.io())
        .asFlow()
        .catch { sessionError(it) }
        .collectLatest { sessionResult(it) }
}
