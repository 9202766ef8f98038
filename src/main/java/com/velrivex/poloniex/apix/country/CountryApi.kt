/*
 * Declares a Retrofit endpoint that fetches supported countries as an RxJava Single of the wrapped
 * country list.
 */
package com.velrivex.poloniex.apix.country

import com.velrivex.poloniex.domain.model.CountryBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import retrofit2.http.GET

interface CountryApi {
    @GET("/v1/accounts/country/list")
    fun getSupportedCountries(): Single<Result<Response<List<CountryBean>>>>
}
