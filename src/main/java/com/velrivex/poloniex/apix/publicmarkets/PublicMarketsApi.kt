/*
 * Declares the public Retrofit endpoint that returns the icon for each ticker.
 */
package com.velrivex.poloniex.apix.publicmarkets

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.TickerIcon
import com.ixsaza.moshi.adapters.Wrapped
import io.reactivex.Single
import retrofit2.http.GET

interface PublicMarketsApi {

    /**
     * Retrofit hands the Wrapped annotation to the converter setup, and the declared type has no
     * Response layer.
     */
    @Wrapped
    @GET("/v1/public/markets/tickers/icons")
    fun getTickersIcons(): Single<Result<List<TickerIcon>>>
}
