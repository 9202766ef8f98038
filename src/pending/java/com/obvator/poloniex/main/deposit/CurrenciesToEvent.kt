/*
 * Wraps a loaded currency list in a CurrenciesLoaded event, typed as Any so it merges with other
 * events.
 */
package com.obvator.poloniex.main.deposit

import com.velrivex.poloniex.domain.model.Currency
import io.reactivex.functions.Function

object CurrenciesToEvent : Function<List<Currency>, Any> {

    override fun apply(currencies: List<Currency>): Any {
        return DepositEvent.CurrenciesLoaded(currencies)
    }
}
