/*
 * Builds a Retrofit client from the injected OkHttpClient and Moshi; ApiPoloStaticModule uses its
 * retrofit to create ProxyApi.
 */
package com.belbetor.apipolostatic

import com.belbetor.commonapi.adapters.RxJavaCallAdapterFactory
import com.belbetor.commonapi.converters.ApiErrorConverterFactory
import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class PoloStaticApi @Inject constructor(okHttpClient: OkHttpClient, moshi: Moshi) {

    /**
     * Retrofit tries converter factories in the order they were added, so Moshi, which accepts any
     * type, must stay last or it would hide the two factories before it.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .addCallAdapterFactory(RxJavaCallAdapterFactory(moshi))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(ApiErrorConverterFactory(moshi))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .baseUrl("https://cdn.example")
        .build()



}
