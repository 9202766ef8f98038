/*
 * Maps every CurrencyRequested event to the single LoadCurrencies action, ignoring the event's
 * contents, so requests can drive the currency manager's loader.
 */
package com.obvator.poloniex.main.deposit

import com.velrivex.poloniex.domain.currency.store.action.LoadCurrencies
import io.reactivex.functions.Function

object CurrencyRequestMapper : Function<DepositEvent.CurrencyRequested, LoadCurrencies> {

    override fun apply(request: DepositEvent.CurrencyRequested): LoadCurrencies = LoadCurrencies
}
