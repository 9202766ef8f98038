/*
 * Fetches the currency list once, as a Single emitting a Result.
 */
package com.velrivex.poloniex.data.currency.datasource

import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

interface CurrencyService {
    fun getCurrencies(): Single<Result<List<Currency>>>
}
