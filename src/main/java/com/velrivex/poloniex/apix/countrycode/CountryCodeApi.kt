/*
 * Declares two suspending Retrofit endpoints that return the raw retrofit2.Response, so callers
 * can check the HTTP status before reading the body.
 */
package com.velrivex.poloniex.apix.countrycode

import com.velrivex.poloniex.domain.model.CountryCodeListResponse
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SupportCheckData
import retrofit2.http.GET
import retrofit2.http.Query

interface CountryCodeApi {
    /**
     * The scene query is optional; when it is null, Retrofit leaves the parameter out of the URL.
     */
    @GET("/uc/auth/public/v2/listCountries")
    suspend fun getCountryList(
        @Query("scene") scene: String? = null
    ): retrofit2.Response<Result<Response<CountryCodeListResponse>>>

    @GET("/uc/auth/public/v2/signup/region/supportCheck")
    suspend fun isRestictRegion(): retrofit2.Response<Result<Response<SupportCheckData>>>
}
