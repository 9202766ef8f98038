/*
 * Builds two Retrofit clients on the same base URL and HTTP client that differ only in the Moshi
 * used by the call adapter and both converters: the injected one extended with four adapters, or
 * the one named NEW_XAPI_MOSHI.
 */
package com.velrivex.poloniex.apix

import com.velrivex.poloniex.apix.moshi.AlertTrendAdapter
import com.velrivex.poloniex.apix.moshi.LoginMfaResultAdapter
import com.velrivex.poloniex.apix.moshi.LoginResultAdapter
import com.velrivex.poloniex.apix.moshi.SecurityItemsAdapter
import com.belbetor.commonapi.adapters.RxJavaCallAdapterFactory
import com.belbetor.commonapi.converters.ApiErrorConverterFactory
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class XApi @Inject constructor(okHttpClient: OkHttpClient,
                               moshi: Moshi,
                               @Named("NEW_XAPI_MOSHI") newMoshi: Moshi,
                               @Named("X_API_BASE_URL") xApiBaseUrl: String,
                               @Named("GFW_ENABLED") gfwEnabled: Boolean) {

    val retrofit: Retrofit
    val newRetrofit: Retrofit

    /**
     * Both builders read this during init, and reassigning it afterwards leaves the built clients
     * unchanged.
     */
    var httpClient = okHttpClient

    init {
        if (gfwEnabled) {
            val builder = okHttpClient.newBuilder()
            httpClient = builder.build()
        }

        // newBuilder starts from the injected Moshi's setup, so the adapters added here reach only
        // xApiMoshi and not the shared instance.
        val x = moshi.newBuilder()
        x.add(AlertTrendAdapter())
        x.add(LoginResultAdapter())
        x.add(LoginMfaResultAdapter())
        x.add(SecurityItemsAdapter())
        val xApiMoshi = x.build()

        // Retrofit asks converter factories in the order they were added and uses the first that
        // returns a converter, so scalar types are handled before the ApiError and Moshi factories
        // see them.
        retrofit = Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory(xApiMoshi)) //custom for moshi
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(ApiErrorConverterFactory(xApiMoshi))
            .addConverterFactory(MoshiConverterFactory.create(xApiMoshi))
            .baseUrl(xApiBaseUrl)
            .build()

        this.newRetrofit = Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory(newMoshi))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(ApiErrorConverterFactory(newMoshi))
            .addConverterFactory(MoshiConverterFactory.create(newMoshi))
            .baseUrl(xApiBaseUrl)
            .build()
    }
}
