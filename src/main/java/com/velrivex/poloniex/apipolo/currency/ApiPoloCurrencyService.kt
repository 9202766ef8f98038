/*
 * Serves CurrencyService by returning the CurrencyApi Retrofit proxy's Single of Result-wrapped
 * currencies as is, with no mapping or caching in between.
 */
package com.velrivex.poloniex.apipolo.currency

import com.velrivex.poloniex.data.currency.datasource.CurrencyService
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

import javax.inject.Inject

class ApiPoloCurrencyService @Inject constructor(private val currencyApi: CurrencyApi) : CurrencyService {

    override fun getCurrencies(): Single<Result<List<Currency>>> = currencyApi.getCurrencies()
}
