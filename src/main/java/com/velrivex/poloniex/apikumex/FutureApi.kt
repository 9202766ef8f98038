/*
 * Builds two Retrofit instances that share one injected OkHttp client, one for each base URL, both
 * returning RxJava 2 types. Retrofit asks converters in the order they are registered, so bodies
 * declared as plain strings go through the scalars converter before Gson is tried.
 */
package com.velrivex.poloniex.apikumex

import com.velrivex.poloniex.apikumex.gson.GsonTypeAdapterFactory
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class FutureApi @Inject constructor(
    @Named("FUTURES_OKHTTPCLIENT") okHttpClient: OkHttpClient,
    @Named("FUTURE_API_BASE_URL") futureApiBaseUrl: String,
    @Named("FUTURE_COPY_TRADING_API_BASE_URL") futureRalvoVoApiBaseUrl: String
) {

    /**
     * Its Gson uses GsonTypeAdapterFactory, so a JSON null becomes an empty string for String
     * fields and an empty collection for collection fields.
     */
    val futureRetrofit: Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
            )
        )
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(futureApiBaseUrl)
        .build()

    /**
     * This one uses a default Gson, so those null-to-empty rules do not apply to copy-trading
     * responses.
     */
    val ralvoVoRetrofit: Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(futureRalvoVoApiBaseUrl)
        .build()
}
