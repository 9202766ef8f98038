/*
 * One event that carries the whole currency map whenever it changes.
 */
package com.velrivex.poloniex.domain.currency.nts

import com.velrivex.poloniex.domain.model.NtsCurrency

sealed class NewCurrencyEvent {
    data class CurrenciesChanged(val currencies: Map<String, NtsCurrency>) : NewCurrencyEvent()
}
