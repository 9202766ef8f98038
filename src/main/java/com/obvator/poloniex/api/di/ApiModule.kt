package com.obvator.poloniex.api.di

import com.velrivex.poloniex.apipolo.moshi.BigDecimalAdapter
import com.obvator.poloniex.api.adapter.BooleanStringAdapter
import com.velrivex.poloniex.apipolo.moshi.Email2faAdapter
import com.velrivex.poloniex.apipolo.moshi.EmptyListToNull
import com.velrivex.poloniex.apipolo.moshi.WithdrawalLimitInfoAdapter
import com.ixsaza.moshi.adapters.Wrapped
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides

/**
 * Dagger module passed to both Moshi factories in this package.
 */
@Module
class ApiModule {

    @Provides
    fun moshi(): Moshi = Moshi.Builder()
        .add(Wrapped.ADAPTER_FACTORY)
        .add(BigDecimalAdapter())
        .add(BooleanStringAdapter())
        .add(WithdrawalLimitInfoAdapter())
        .add(Email2faAdapter())
        .add(EmptyListToNull())
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
