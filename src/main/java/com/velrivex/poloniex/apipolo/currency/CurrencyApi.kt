package com.velrivex.poloniex.apipolo.currency

import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Instances come from CircleApi's Retrofit, sharing its base URL and client.
 */
interface CurrencyApi {
    /**
     * CircleApi's CurrencyAdapter turns the code-keyed map of the reply into the list.
     */
    @GET("currencies")
    fun getCurrencies(): Single<Result<List<Currency>>>
}
