/*
 * A Dagger factory for the unqualified Moshi. get() goes through provideInstance to moshi(module),
 * which builds a new Moshi on each call. The factory keeps no instance of its own.
 */
package com.obvator.poloniex.api.di

import com.velrivex.poloniex.apipolo.moshi.BigDecimalAdapter
import com.obvator.poloniex.api.adapter.BooleanStringAdapter
import com.velrivex.poloniex.apipolo.moshi.Email2faAdapter
import com.velrivex.poloniex.apipolo.moshi.EmptyListToNull
import com.velrivex.poloniex.apipolo.moshi.WithdrawalLimitInfoAdapter
import com.ixsaza.moshi.adapters.Wrapped
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.internal.Factory
import dagger.internal.Preconditions

class ApiModule_MoshiFactory(
    private val module: ApiModule
) : Factory<Moshi> {
    override fun get(): Moshi = provideInstance(module)

    companion object {
        @JvmStatic
        fun create(module: ApiModule): ApiModule_MoshiFactory = ApiModule_MoshiFactory(module)

        @JvmStatic
        fun provideInstance(module: ApiModule): Moshi = moshi(module)

        @JvmStatic
        fun moshi(module: ApiModule): Moshi {
            // This repeats the builder chain of ApiModule.moshi() rather than calling it, so an
            // edit to the module method does not reach this factory until this chain is changed to
            // match. The adapter order counts here too.
            val moshi = Moshi.Builder()
                .add(Wrapped.ADAPTER_FACTORY)
                .add(BigDecimalAdapter())
                .add(BooleanStringAdapter())
                .add(WithdrawalLimitInfoAdapter())
                .add(Email2faAdapter())
                .add(EmptyListToNull())
                .addLast(KotlinJsonAdapterFactory())
                .build()
            // Per the Dagger contract for a non-nullable provider, a null value would throw with
            // this message instead of reaching an injection site.
            return Preconditions.checkNotNull(moshi,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
