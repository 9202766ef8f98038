/*
 * Feeds the session stream, passed through FlowKt.n with EntityMapper(20), into transformLatest
 * running FetchFuturesBalanceFlatMapLatest, which cancels an unfinished run when a newer upstream
 * value arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.apipolo.okhttp.EntityMapper
import com.velrivex.poloniex.domain.assetsManager.FetchFuturesBalanceFlatMapLatest
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun WalletFutureNewViewModel.collectBalance() {
    FilterFlow(
        FlowKt.n(assetsManager.sessionManager.observeSession().asFlow(), EntityMapper(20))
            .transformLatest(FetchFuturesBalanceFlatMapLatest(null, assetsManager))
    ).collectLatest {
        handleBalanceResult(it)
    }
}
