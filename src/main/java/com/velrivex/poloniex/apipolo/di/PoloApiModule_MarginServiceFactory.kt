/*
 * Supplies MarginService to Dagger as a Factory. Each time get runs, it resolves a CircleApi,
 * creates a MarginApi proxy from its retrofit and wraps it in a new ApiPoloMarginService.
 * marginService repeats PoloApiModule.marginService rather than calling it, so changes to either
 * must be copied to the other.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.margin.ApiPoloMarginService
import com.velrivex.poloniex.apipolo.margin.MarginApi
import com.velrivex.poloniex.data.margin.datasource.MarginService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_MarginServiceFactory(
    private val module: PoloApiModule,
    private val circleApiProvider: Provider<CircleApi>
) : Factory<MarginService> {
    override fun get(): MarginService = provideInstance(module, circleApiProvider)

    public companion object {
        @JvmStatic
        public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
                PoloApiModule_MarginServiceFactory = PoloApiModule_MarginServiceFactory(module,
                circleApiProvider)

        @JvmStatic
        public fun provideInstance(module: PoloApiModule, circleApiProvider:
                Provider<CircleApi>): MarginService = marginService(module,
            circleApiProvider.get())

        @JvmStatic
        public fun marginService(instance: PoloApiModule, circleApi: CircleApi): MarginService {
            val marginApi = circleApi.retrofit.create(MarginApi::class.java)
            // A constructor never returns null, so this check always passes.
            return Preconditions.checkNotNull(ApiPoloMarginService(marginApi), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
