/*
 * Supplies BalanceService to Dagger through the Factory interface. get pulls a CircleApi from the
 * provider, creates a BalanceApi proxy from its retrofit and wraps it in a new
 * ApiPoloBalanceService. balanceService repeats the body of PoloApiModule.balanceService instead
 * of calling it, so a change to one must also be made in the other.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.balance.ApiPoloBalanceService
import com.velrivex.poloniex.apipolo.balance.BalanceApi
import com.velrivex.poloniex.domain.balance.datasource.BalanceService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_BalanceServiceFactory(
    private val module: PoloApiModule,
    private val circleApiProvider: Provider<CircleApi>
) : Factory<BalanceService> {
    /**
     * No caching: every get asks circleApiProvider again and builds a new service.
     */
    override fun get(): BalanceService = provideInstance(module, circleApiProvider)

    public companion object {
        @JvmStatic
        public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
                PoloApiModule_BalanceServiceFactory = PoloApiModule_BalanceServiceFactory(module,
                circleApiProvider)

        @JvmStatic
        public fun provideInstance(module: PoloApiModule, circleApiProvider:
                Provider<CircleApi>): BalanceService = balanceService(module,
            circleApiProvider.get())

        @JvmStatic
        public fun balanceService(instance: PoloApiModule, circleApi: CircleApi): BalanceService {
            val balanceApi = circleApi.retrofit.create(BalanceApi::class.java)
            // A constructor result is never null, so this check always passes.
            return Preconditions.checkNotNull(ApiPoloBalanceService(balanceApi), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
