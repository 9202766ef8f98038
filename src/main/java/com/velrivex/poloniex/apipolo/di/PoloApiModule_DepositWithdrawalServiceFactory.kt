/*
 * Supplies DepositWithdrawalService to Dagger as a Factory. create only keeps the module and a
 * CircleApi provider. get then resolves a CircleApi, creates a DepositWithdrawalApi proxy from its
 * retrofit and returns a new ApiPoloDepositWithdrawalService holding it. depositWithdrawalService
 * repeats the construction in PoloApiModule.depositWithdrawalService rather than calling it, so
 * the two must be kept in step.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.depositwithdrawal.ApiPoloDepositWithdrawalService
import com.velrivex.poloniex.apipolo.depositwithdrawal.DepositWithdrawalApi
import com.velrivex.poloniex.data.depositwithdrawal.datasource.DepositWithdrawalService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_DepositWithdrawalServiceFactory(
    private val module: PoloApiModule,
    private val circleApiProvider: Provider<CircleApi>
) : Factory<DepositWithdrawalService> {
    /**
     * Every call repeats the whole chain from provider lookup to proxy creation; no instance is
     * kept.
     */
    override fun get(): DepositWithdrawalService = provideInstance(module, circleApiProvider)

    public companion object {
        @JvmStatic
        public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
                PoloApiModule_DepositWithdrawalServiceFactory =
                PoloApiModule_DepositWithdrawalServiceFactory(module, circleApiProvider)

        @JvmStatic
        public fun provideInstance(module: PoloApiModule, circleApiProvider:
                Provider<CircleApi>): DepositWithdrawalService = depositWithdrawalService(module,
            circleApiProvider.get())

        @JvmStatic
        public fun depositWithdrawalService(instance: PoloApiModule, circleApi: CircleApi):
                DepositWithdrawalService {
            val depositWithdrawalApi = circleApi.retrofit.create(DepositWithdrawalApi::class.java)
            // The check always passes because a constructor call cannot yield null.
            return Preconditions.checkNotNull(ApiPoloDepositWithdrawalService(depositWithdrawalApi), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
