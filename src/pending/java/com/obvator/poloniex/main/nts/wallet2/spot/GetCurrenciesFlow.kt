/*
 * Picks the source of the currency list from the session. Fully signed-in sessions read
 * getSignedInCurrencies and others read getGuestCurrencies. Both keep only the latest value under
 * backpressure, run on io and are turned into a Flow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.reactive.asFlow

/**
 * The branch is chosen once per call, so a later sign-in needs a new call.
 */
internal fun WalletSpotNewViewModel.getCurrenciesFlow(it: Session) = if (it.isFullySignedIn) {
    newTradeSystemRepository
        .getSignedInCurrencies()
        .toFlowable(BackpressureStrategy.LATEST)
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch<List<NewCurrency>> { e -> getCurrenciesFlowErrorHandler(e) }
} else {
    // Guest errors end the flow silently, without logging.
    newTradeSystemRepository
        .getGuestCurrencies()
        .toFlowable(BackpressureStrategy.LATEST)
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch<List<NewCurrency>> { }
}
