package com.velrivex.poloniex.domain.conversionrate.datasource

import com.velrivex.poloniex.domain.model.ConversionRate
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single

/**
 * Fetches the conversion rates from a base currency to a quote currency.
 */
interface ConversionRateService {
    fun getConversionRate(
        baseCurrency: String,
        quoteCurrency: String
    ): Single<Result<Map<String, ConversionRate>>>
}
