package com.velrivex.poloniex.data.currency

import com.velrivex.poloniex.data.currency.datasource.CurrencyStore
import com.velrivex.poloniex.domain.currency.datasource.CurrencyRepository

/**
 * Holds a CurrencyStore but declares no members of its own.
 */
class DataCurrencyRepository(
    private val currencyStore: CurrencyStore
) : CurrencyRepository {
}
