/*
 * Produces NewTradeSystemApi implementations from a Retrofit set up with its own named OkHttp
 * client and base URL, and with a Moshi extended by two more adapters. Construction derives the
 * client and replaces the moshi field. The Retrofit builder is created lazily on the first
 * createApi call, after init has finished, and is reused for every later call.
 */
package com.velrivex.poloniex.apipolo

import com.velrivex.poloniex.apipolo.moshi.SpotEarnProductStateAdapter
import com.velrivex.poloniex.apipolo.moshi.SpotEarnRecommendAdapter
import com.velrivex.poloniex.apipolo.newtradesystem.NewTradeSystemApi
import com.belbetor.commonapi.adapters.RxJavaCallAdapterFactory
import com.belbetor.commonapi.converters.ApiErrorConverterFactory
import com.squareup.moshi.Moshi

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NewTradeSystemApiFactory @Inject constructor(
    @Named("NTS_OKHTTPCLIENT") okHttpClient: OkHttpClient,
    @Named("NTS_BASE_URL") private val baseUrl: String,
    moshi: Moshi
) {

    private var client: OkHttpClient

    /**
     * Holds the injected Moshi only until init swaps in the extended one, and the builder lambda
     * reads this field.
     */
    private var moshi: Moshi = moshi

    /**
     * lazy defers building until first access. Property initializers run before init in
     * declaration order, so an eager builder would read client before init assigns it and would
     * capture the Moshi without the two added adapters. The default lazy mode is synchronized, so
     * only one builder is ever made.
     */
    private val retrofitBuilder = lazy {
        Retrofit.Builder()
            .client(client)
            // The API's Observable<Response<T>> calls take Retrofit's own RxJava adapter: the common one
            // turns every non-Single call into a Completable.
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory(this.moshi))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(ApiErrorConverterFactory(this.moshi))
            .addConverterFactory(MoshiConverterFactory.create(this.moshi))
    }

    init {
        client = okHttpClient

        client = client.newBuilder()
            .build()

        val builder = moshi.newBuilder()

        builder.add(SpotEarnProductStateAdapter())
        builder.add(SpotEarnRecommendAdapter())

        this.moshi = builder.build()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> createApi(): T {
        // Each call builds a fresh Retrofit from the shared builder and always creates
        // NewTradeSystemApi. T is unchecked, so the caller must request NewTradeSystemApi or a
        // supertype, or the cast fails where the result is used.
        return retrofitBuilder.value.baseUrl(baseUrl)
            .build().create(NewTradeSystemApi::class.java) as T
    }
}
