/*
 * Forwards the newest grid balance results to the caller's collector, but only for a fully
 * signed-in session. The repository's reactive source runs on the IO scheduler and drops
 * InProgress results. It is then bridged to a Flow, and each Success also updates
 * spotBalanceState.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

/**
 * - 仅在全量登录时才去拉取网格余额，InProgress 结果会被过滤
 */

internal suspend fun AssetsManager.fetchGridBalanceLatest(
    collector: FlowCollector<GridBalanceFetchingResult>,
    session: Session
) {
    // Without a full sign-in nothing is requested, and the collector gets no values.
    val gridBalance = if (session.isFullySignedIn) {
        balanceRepository.fetchGridBalance()
            .subscribeOn(Schedulers.io())
            .filter { it !is GridBalanceFetchingResult.InProgress }
            .asFlow()
            .catch { e ->
                Timber.d("hcc fetch grid catch $e")
            }
            .onEach { it1 ->
                if (it1 is GridBalanceFetchingResult.Success) {
                    // onEach runs before the value is emitted, so a collector already sees the
                    // updated state.
                    spotBalanceState.value = it1.balances
                }
            }
    } else {
        emptyFlow<GridBalanceFetchingResult>().onEmpty { }
    }

    // Suspends until the source completes. An upstream error is only logged by catch, so the
    // caller sees a normal completion.
    collector.emitAll(gridBalance)
}
