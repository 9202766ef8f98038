/*
 * Turns one identity lookup result into copy-trade balance results and forwards them to the outer
 * collector. On Success it fetches the balance on the IO scheduler, drops items the predicate
 * rejects, and mirrors each remaining item into manager.exchangeRateState; if nothing gets
 * through, the state is zeroed. Any other identity result emits a single Error instead.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.RalvoVoIdentityFetchingResult
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.reactive.asFlow

class CopyTradeBalanceFlatMapLatest(
    private val manager: AssetsManager
) {
    suspend operator fun invoke(
        collector: FlowCollector<RalvoVoBalanceFetchingResult>,
        result: RalvoVoIdentityFetchingResult
    ) {
        // A non-Success identity yields a single Error result and leaves exchangeRateState as it
        // was.
        val flow = if (result is RalvoVoIdentityFetchingResult.Success) {
            manager.balanceRepository.getRalvoVoBalance(result.identity)
                .subscribeOn(Schedulers.io())
                .filter(CopyTradeBalancePredicate.instance)
                .asFlow()
                .catch { CopyTradeBalanceCatch().invoke(this, it) }
                .onEach { CopyTradeBalanceResultHandler(manager).invoke(it) }
                .onEmpty { CopyTradeBalanceEmptyHandler(manager).invoke(this) }
        } else {
            emptyFlow<RalvoVoBalanceFetchingResult>()
                .onEmpty { CopyTradeBalanceErrorEmitter().invoke(this) }
        }
        collector.emitAll(flow)
    }
}
