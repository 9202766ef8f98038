/*
 * Events carrying either the whole currency map, keyed by string, or a single changed currency.
 */
package com.velrivex.poloniex.domain.currency

import com.velrivex.poloniex.domain.model.Currency

sealed class CurrencyEvent {
    data class CurrenciesChanged(val currencies: Map<String, Currency>) : CurrencyEvent()
    data class CurrencyChanged(val currency: Currency) : CurrencyEvent()
}
