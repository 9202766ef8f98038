/*
 * Events for the currency map: either the whole map was replaced or a single currency changed.
 */
package com.velrivex.poloniex.domain.currency.nts

import com.velrivex.poloniex.domain.model.NtsCurrency

sealed class NtsCurrencyEvent {
    data class CurrenciesChanged(val currencies: Map<String, NtsCurrency>) : NtsCurrencyEvent()
    data class CurrencyChanged(val currency: NtsCurrency) : NtsCurrencyEvent()
}
