/*
 * Declares the Retrofit GET for fiat conversion rates, which sends base and quotes as query
 * parameters and returns a Single of Result holding a string-keyed map.
 */
package com.velrivex.poloniex.apix.conversionrate

import com.velrivex.poloniex.domain.model.ConversionRate
import com.velrivex.poloniex.domain.model.Result
import com.ixsaza.moshi.adapters.Wrapped
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface ConversionRateApi {

    @GET("/v1/fiat/conversionrates")
    @Wrapped
    fun getConversionRate(
        @Query("base") baseCurrency: String,
        @Query("quotes") quoteCurrency: String
    ): Single<Result<Map<String, ConversionRate>>>
}
