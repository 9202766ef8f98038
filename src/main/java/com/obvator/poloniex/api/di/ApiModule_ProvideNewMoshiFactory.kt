/*
 * A Dagger factory for the Moshi qualified as NEW_XAPI_MOSHI. Each get() runs provideInstance and
 * then provideNewMoshi and returns a freshly built instance. The factory caches nothing, so any
 * sharing has to come from the component that uses it.
 */
package com.obvator.poloniex.api.di

import com.velrivex.poloniex.apipolo.moshi.BigDecimalAdapter
import com.velrivex.poloniex.apipolo.moshi.DateAdapter
import com.velrivex.poloniex.apipolo.moshi.Email2faAdapter
import com.velrivex.poloniex.apipolo.moshi.EmptyListToNull
import com.velrivex.poloniex.apipolo.moshi.IxrerexInfoAdapter
import com.velrivex.poloniex.apipolo.moshi.WithdrawalLimitInfoAdapter
import com.velrivex.poloniex.apix.moshi.RemoteConfigAdapter
import com.ixsaza.moshi.adapters.Wrapped
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.internal.Factory
import dagger.internal.Preconditions

class ApiModule_ProvideNewMoshiFactory(
    private val module: ApiModule
) : Factory<Moshi> {
    override fun get(): Moshi = provideInstance(module)

    companion object {
        @JvmStatic
        fun create(module: ApiModule): ApiModule_ProvideNewMoshiFactory = ApiModule_ProvideNewMoshiFactory(module)

        @JvmStatic
        fun provideInstance(module: ApiModule): Moshi = provideNewMoshi(module)

        // Like the unqualified factory, this copies the builder chain of
        // ApiModule.provideNewMoshi() instead of calling it, so the two copies must be edited
        // together. The reflection factory has to stay last so that the custom adapters are tried
        // first.
        @JvmStatic
        fun provideNewMoshi(module: ApiModule): Moshi {
            // Unlike ApiModule_MoshiFactory, this adds DateAdapter, IxrerexInfoAdapter and
            // RemoteConfigAdapter and leaves out BooleanStringAdapter. Types served only by those
            // adapters decode with one of the two instances and not the other.
            val moshi = Moshi.Builder()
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
            // A null value throws here instead of being injected.
            return Preconditions.checkNotNull(moshi,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
