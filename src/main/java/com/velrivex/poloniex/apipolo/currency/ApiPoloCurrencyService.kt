package com.velrivex.poloniex.apipolo.currency

import com.velrivex.poloniex.data.currency.datasource.CurrencyService

import javax.inject.Inject

/**
 * PoloApiModule_CurrencyServiceFactory builds this from CircleApi's shared Retrofit instance.
 */
class ApiPoloCurrencyService @Inject constructor(private val currencyApi: CurrencyApi) : CurrencyService {

}
