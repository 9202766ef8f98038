/*
 * Supplies LendingService to Dagger as a Factory. get resolves a CircleApi on each call, creates a
 * LendingApi proxy from its retrofit and returns a new ApiPoloLendingService. lendingService
 * duplicates PoloApiModule.lendingService rather than calling it, so both need the same edits.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.lending.ApiPoloLendingService
import com.velrivex.poloniex.apipolo.lending.LendingApi
import com.velrivex.poloniex.domain.lending.datasource.LendingService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_LendingServiceFactory(
    private val module: PoloApiModule,
    private val circleApiProvider: Provider<CircleApi>
) : Factory<LendingService> {
    /**
     * No instance is reused; each call builds a new proxy and service.
     */
    override fun get(): LendingService = provideInstance(module, circleApiProvider)

    public companion object {
        @JvmStatic
        public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
                PoloApiModule_LendingServiceFactory = PoloApiModule_LendingServiceFactory(module,
                circleApiProvider)

        @JvmStatic
        public fun provideInstance(module: PoloApiModule, circleApiProvider:
                Provider<CircleApi>): LendingService = lendingService(module,
            circleApiProvider.get())

        @JvmStatic
        public fun lendingService(instance: PoloApiModule, circleApi: CircleApi):
                LendingService {
            // The base URL, client and converters of this proxy all come from circleApi.retrofit.
            val lendingApi = circleApi.retrofit.create(LendingApi::class.java)
            // A constructor result cannot be null, so this check never throws.
            return Preconditions.checkNotNull(ApiPoloLendingService(lendingApi), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
