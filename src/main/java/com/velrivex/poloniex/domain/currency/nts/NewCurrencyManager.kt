package com.velrivex.poloniex.domain.currency.nts

import app.functions.DelegatingFunction
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import currency.flow.CurrencyFlowHandler
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.processors.BehaviorProcessor
import javax.inject.Inject
import javax.inject.Singleton
import org.reactivestreams.Publisher

@Singleton
class NewCurrencyManager @Inject constructor(
    val currencyRepository: NewTradeSystemRepository,
    private val sessionManager: SessionManager
) {

    val currencyProcessor: BehaviorProcessor<List<NewCurrency>> =
        BehaviorProcessor.create()

    var currencies: List<NewCurrency> = emptyList()

    /**
     * The currency list, fetched again on each change of the session's sign-in (signed in: the
     * platform status, else the fee rates); each list is kept in [currencies] and passed on to
     * [currencyProcessor].
     */
    @Suppress("UNCHECKED_CAST")
    val currencyFlowable: Flowable<List<NewCurrency>> = sessionManager.observeSession()
        .distinctUntilChanged { it.isFullySignedIn }
        .switchMap(DelegatingFunction(13, CurrencyFlowHandler(this, 0)) as Function<Session, Publisher<List<NewCurrency>>>)

    fun observeCurrencies(): Flowable<List<NewCurrency>> {
        // Each change of the sign-in loads the list first (nothing else may have loaded it yet).
        return currencyFlowable
            .switchMap {
                // BehaviorProcessor replays its latest event to each new inner subscription after
                // a login change.
                currencyProcessor
            }
    }
}
