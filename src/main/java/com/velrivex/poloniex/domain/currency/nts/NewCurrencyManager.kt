package com.velrivex.poloniex.domain.currency.nts

import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewCurrencyManager @Inject constructor(
    val currencyRepository: NewTradeSystemRepository,
    private val sessionManager: SessionManager
) {

    val currencyProcessor: BehaviorProcessor<List<NewCurrency>> =
        BehaviorProcessor.create()

    var currencies: List<NewCurrency> = emptyList()

    fun observeCurrencies(): Flowable<List<NewCurrency>> {
        return sessionManager.observeSession()
            .distinctUntilChanged { it.isFullySignedIn }
            .switchMap {
                // BehaviorProcessor replays its latest event to each new inner subscription after
                // a login change.
                currencyProcessor
            }
    }
}
