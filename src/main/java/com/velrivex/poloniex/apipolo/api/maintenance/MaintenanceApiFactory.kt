/*
 * Builds the maintenance Retrofit service on a copy of the injected named OkHttp client. The copy
 * adds a ResponseHeaderInterceptor, so each response through it stores its Date header in the
 * injected SharedPreferences. init installs the copy during construction, before lazyApi can first
 * be read, so the service is always built on the intercepted client.
 */
package com.velrivex.poloniex.apipolo.api.maintenance

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MaintenanceApiFactory @Inject constructor(
    @Named("NTS_OKHTTPCLIENT") okHttpClient: OkHttpClient,
    @Named("MAINTENANCE_API_URL") val apiUrl: String,
    sharedPreferences: SharedPreferences
) {
    var httpClient: OkHttpClient = okHttpClient
        private set

    init {
        // The added interceptor applies only to this copy; the injected client itself is left
        // unchanged for its other users.
        httpClient = okHttpClient
            .newBuilder()
            .addInterceptor(ResponseHeaderInterceptor(sharedPreferences)).build()
    }

    // Retrofit service for the maintenance endpoint, built on first use
    val lazyApi by lazy {
        Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MaintenanceApi::class.java)
    }
}
