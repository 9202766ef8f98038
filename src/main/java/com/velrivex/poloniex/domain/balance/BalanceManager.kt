/*
 * Fetches spot account balances for a signed-in session and holds Rx processors that keep the
 * latest balance values for subscribers. fetchBalances checks the session once, when it is called
 * rather than when the stream is subscribed. It then returns either the repository's spot balance
 * stream, run on the io scheduler with each item handed to BalanceManagerHandler, or an empty
 * stream.
 */
package com.velrivex.poloniex.domain.balance

import balance.BalanceManagerHandler
import com.velrivex.poloniex.domain.balance.datasource.BalanceRepository
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BalanceManager @Inject constructor(
    val repository: BalanceRepository,
    private val sessionManager: SessionManager
) {

    /**
     * Serialized so that several threads can emit actions without breaking the processor's
     * one-signal-at-a-time rule.
     */
    private var actionProcessor = BehaviorProcessor.create<BalancesAction>().toSerialized()

    /**
     * As a BehaviorProcessor, it replays the most recent overview to each new subscriber.
     */
    val balanceResults = BehaviorProcessor.create<SpotAccountOverview>()

    private val balanceEvents = BehaviorProcessor.create<BalanceEvent>()

    val transferResults = BehaviorProcessor.create<BigDecimal>()
    val marginResults = BehaviorProcessor.create<BigDecimal>()
    val pairResults = BehaviorProcessor.create<BigDecimal>()

    private val gridBalanceResults = BehaviorProcessor.create<GridBalanceFetchingResult>()
    private val ralvoVoBalanceResults = BehaviorProcessor.create<RalvoVoBalanceFetchingResult>()

    fun fetchBalances(): Flowable<*> {

        return if (sessionManager.getSession().isFullySignedIn) {
            repository
                .getSpotBalances()
                .subscribeOn(Schedulers.io())
                // Each successful fetch is published on balanceResults.
                .doOnNext { BalanceManagerHandler(this, 0).invoke(it) }
        } else {
            // Completes at once with no items, so callers get no balances until the session is
            // fully signed in.
            Flowable.empty<Any>()
        }
    }
}
