/*
 * Forwards the newest spot balance results to the caller's collector when the session is fully
 * signed in. The reactive source runs on the IO scheduler, drops InProgress results, and is turned
 * into a Flow. Each Success result also updates copyTradeBalanceState.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

/**
 * - 仅在全量登录时才去拉取余额，InProgress 结果会被过滤
 */

internal suspend fun AssetsManager.fetchSpotBalanceLatest(
    collector: FlowCollector<NtsSpotBalancesFetchingResult>,
    session: Session
) {
    // A partial or absent sign-in yields an empty flow, so nothing is fetched.
    val spotBalanceFlow = if (session.isFullySignedIn) {
        balanceRepository.fetchSpotBalance()
            .subscribeOn(Schedulers.io())
            .filter { it !is NtsSpotBalancesFetchingResult.InProgress }
            .asFlow()
            .catch {
                Timber.d("hcc fetch spot catch $it")
            }
            .onEach {
                if (it is NtsSpotBalancesFetchingResult.Success) {
                    copyTradeBalanceState.value = it.balances
                } else {
                    // Any non-Success result is still forwarded to the collector after this log.
                    Timber.d("hcc spot 请求失败")
                }
            }
    } else {
        emptyFlow()
    }

    // Returns only when the source ends. Errors stop emission quietly rather than propagating.
    collector.emitAll(spotBalanceFlow)
}
