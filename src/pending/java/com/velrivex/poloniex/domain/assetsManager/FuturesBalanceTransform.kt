/*
 * Streams futures contract balance results to a caller's collector for a session and copies each
 * successful balance list into the manager's futuresGridBalanceState. The invoke operator builds
 * the stream through fetchFuturesBalance and forwards every element with emitAll, so it suspends
 * until that stream completes.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

internal class FuturesBalanceTransform(
    private val manager: AssetsManager
) {
    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend operator fun invoke(collector: FlowCollector<NtsContractBalancesFetchingResult>, session: Session) {
        session
                .fetchFuturesBalance()
                .let { collector.emitAll(it) }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun Session.fetchFuturesBalance() = this
            .let {
                // Sessions that are not fully signed in get an empty flow, so nothing is emitted
                // and the state is left unchanged.
                if (isFullySignedIn) {
                    manager.balanceRepository
                            .getContractBalance()
                            .subscribeOn(Schedulers.io())
                            // skip results that are still loading
                            .filter { it !is NtsContractBalancesFetchingResult.InProgress }
                            .asFlow()
                            .catch {
                                // An upstream error is logged and ends the stream without being
                                // rethrown, so the collector sees a normal completion.
                                Timber.d("hcc fetchFuturesBalance catch ${it.toString()}")
                            }
                            .onEach { fetchingResult ->
                                when (fetchingResult) {
                                    is NtsContractBalancesFetchingResult.Success -> {
                                        // Only Success updates the state; failure results still
                                        // pass through to the collector unchanged.
                                        manager.futuresGridBalanceState.value = fetchingResult.balances
                                    }
                                    else -> {
                                        Timber.d("hcc futures 请求失败")
                                    }
                                }
                            }
                } else emptyFlow()
            }
}
