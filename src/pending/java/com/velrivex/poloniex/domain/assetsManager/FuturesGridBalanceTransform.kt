/*
 * Streams futures grid account statistics results to a caller's collector for a session and stores
 * each successful result's balances in the manager's tickerState. invoke suspends in emitAll until
 * the stream from fetchFuturesGridBalance finishes.
 */
package com.velrivex.poloniex.domain.assetsManager

import com.velrivex.poloniex.domain.balance.FutureGridBalanceFetchingResult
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

internal class FuturesGridBalanceTransform(
    private val manager: AssetsManager
) {
    @Suppress("EXPERIMENTAL_API_USAGE")
    suspend operator fun invoke(collector: FlowCollector<FutureGridBalanceFetchingResult>, session: Session) {
        session
                .fetchFuturesGridBalance()
                .let { collector.emitAll(it) }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    private fun Session.fetchFuturesGridBalance() = this
            .let {
                // Without a full sign-in the flow is empty; onEmpty runs an empty block, so
                // collectors just complete with no values.
                if (isFullySignedIn) {
                    manager.futureRepository
                            .getAccountStatisticsWithResult()
                            .subscribeOn(Schedulers.io())
                            // skip results that are still loading
                            .filter { it !is FutureGridBalanceFetchingResult.InProgress }
                            .asFlow()
                            .catch {
                                // Errors are logged at info level and swallowed, so the stream
                                // ends as a normal completion.
                                Timber.i(it)
                            }
                            .onEach { fetchingResult ->
                                when (fetchingResult) {
                                    is FutureGridBalanceFetchingResult.Success -> {
                                        // Non-success results are forwarded to the collector but
                                        // leave tickerState untouched; InProgress never arrives
                                        // here because the filter above drops it.
                                        manager.tickerState.value = fetchingResult.balances
                                    }
                                    else -> {
                                    }
                                }
                            }
                } else emptyFlow<FutureGridBalanceFetchingResult>().onEmpty { }
            }
}
