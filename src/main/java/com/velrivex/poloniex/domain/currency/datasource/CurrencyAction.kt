/*
 * A single action that asks for the currencies to be loaded.
 */
package com.velrivex.poloniex.domain.currency.datasource

sealed class CurrencyAction {
    object LoadCurrencies : CurrencyAction()
}
