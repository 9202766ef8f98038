/*
 * Supplies CurrencyService to Dagger as a Factory. Each get asks the provider for a CircleApi,
 * turns its retrofit into a CurrencyApi proxy and wraps that in a new ApiPoloCurrencyService,
 * whose getCurrencies forwards to the proxy. currencyService mirrors PoloApiModule.currencyService
 * line for line, so edits to either must be copied to the other.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.currency.ApiPoloCurrencyService
import com.velrivex.poloniex.apipolo.currency.CurrencyApi
import com.velrivex.poloniex.data.currency.datasource.CurrencyService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_CurrencyServiceFactory(
    private val module: PoloApiModule,
    private val circleApiProvider: Provider<CircleApi>
) : Factory<CurrencyService> {
    override fun get(): CurrencyService = provideInstance(module, circleApiProvider)

    public companion object {
        @JvmStatic
        public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
                PoloApiModule_CurrencyServiceFactory = PoloApiModule_CurrencyServiceFactory(module,
                circleApiProvider)

        // The provider is resolved once per call, so two get calls may see different CircleApi
        // instances if that provider is unscoped.
        @JvmStatic
        public fun provideInstance(module: PoloApiModule, circleApiProvider:
                Provider<CircleApi>): CurrencyService = currencyService(module,
            circleApiProvider.get())

        @JvmStatic
        public fun currencyService(instance: PoloApiModule, circleApi: CircleApi):
                CurrencyService {
            val currencyApi = circleApi.retrofit.create(CurrencyApi::class.java)
            return Preconditions.checkNotNull(ApiPoloCurrencyService(currencyApi), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
