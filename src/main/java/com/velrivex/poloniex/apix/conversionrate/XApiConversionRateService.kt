/*
 * Adapts ConversionRateApi to ConversionRateService by forwarding both currency arguments
 * unchanged.
 */
package com.velrivex.poloniex.apix.conversionrate

import com.velrivex.poloniex.domain.conversionrate.datasource.ConversionRateService
import com.velrivex.poloniex.domain.model.ConversionRate
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import javax.inject.Inject

internal class XApiConversionRateService @Inject constructor(
    private val api: ConversionRateApi
) : ConversionRateService {

    override fun getConversionRate(
        baseCurrency: String,
        quoteCurrency: String
    ): Single<Result<Map<String, ConversionRate>>> = api
        .getConversionRate(
            baseCurrency = baseCurrency,
            quoteCurrency = quoteCurrency
        )
        .subscribeOn(Schedulers.io())
}
