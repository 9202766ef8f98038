/*
 * Gives Dagger two Moshi instances, one unqualified and one qualified with
 * @Named("NEW_XAPI_MOSHI"), and they differ in the adapters they register. Code that injects Moshi
 * without the qualifier gets the first.
 */
package com.obvator.poloniex.api.di

import com.velrivex.poloniex.apipolo.moshi.BigDecimalAdapter
import com.velrivex.poloniex.apipolo.moshi.DateAdapter
import com.obvator.poloniex.api.adapter.BooleanStringAdapter
import com.velrivex.poloniex.apipolo.moshi.Email2faAdapter
import com.velrivex.poloniex.apipolo.moshi.EmptyListToNull
import com.velrivex.poloniex.apipolo.moshi.IxrerexInfoAdapter
import com.velrivex.poloniex.apipolo.moshi.WithdrawalLimitInfoAdapter
import com.velrivex.poloniex.apix.moshi.RemoteConfigAdapter
import com.ixsaza.moshi.adapters.Wrapped
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ApiModule {

    /**
     * Moshi tries adapters in the order they were added. addLast puts the reflection-based
     * KotlinJsonAdapterFactory after all of them, so the custom adapters win for their types and
     * reflection covers the rest.
     */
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

    /** The Moshi of the X API (XApi), with the date, identity and remote-config adapters. */
    @Provides
    @Named("NEW_XAPI_MOSHI")
    fun provideNewMoshi(): Moshi = Moshi.Builder()
        .add(Wrapped.ADAPTER_FACTORY)
        .add(BigDecimalAdapter())
        .add(DateAdapter())
        .add(IxrerexInfoAdapter())
        .add(WithdrawalLimitInfoAdapter())
        .add(Email2faAdapter())
        .add(RemoteConfigAdapter())
        .add(EmptyListToNull())
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
