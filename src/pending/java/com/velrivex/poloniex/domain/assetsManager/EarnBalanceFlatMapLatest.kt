/*
 * Builds the spot earn asset stream for a session and forwards it to the outer collector. Only a
 * fully signed-in session fetches: the repository stream becomes a Flowable keeping the latest
 * item under backpressure, is subscribed through CacheHelpers, and each Result goes to
 * EarnBalanceResultHandler. A failure is logged and ends the flow; otherwise nothing is emitted.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.cache.balance.CacheHelpers
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAsset
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

class EarnBalanceFlatMapLatest(
    private val manager: AssetsManager
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Result<SpotEarnAsset>>, session: Session) {
        val flow = if (session.isFullySignedIn) {
            CacheHelpers.subscribeOnAsFlow(
                manager.newTradeSystemRepository.getSpotEarnAsset().toFlowable(BackpressureStrategy.LATEST),
                "subscribeOn(...)"
            )
                .catch { EarnBalanceCatch().invoke(this, it) }
                .onEach { EarnBalanceResultHandler(manager).invoke(it) }
        } else {
            emptyFlow<Result<SpotEarnAsset>>()
        }
        flowCollector.emitAll(flow)
    }
}
