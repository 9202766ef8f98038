/*
 * Supplies CustomerService to Dagger as a Factory. Each get resolves a CircleApi, creates a
 * CustomerApi proxy from its retrofit and returns a new ApiPoloCustomerService around it.
 * customerService duplicates PoloApiModule.customerService instead of calling it, so a change to
 * the module provider is not picked up here unless it is made in both.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.customer.ApiPoloCustomerService
import com.velrivex.poloniex.apipolo.customer.CustomerApi
import com.velrivex.poloniex.data.customer.datasource.CustomerService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_CustomerServiceFactory(
    private val module: PoloApiModule,
    private val circleApiProvider: Provider<CircleApi>
) : Factory<CustomerService> {
    /**
     * Builds a fresh ApiPoloCustomerService on every call; nothing is cached in this factory.
     */
    override fun get(): CustomerService = provideInstance(module, circleApiProvider)

    public companion object {
        @JvmStatic
        public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
                PoloApiModule_CustomerServiceFactory = PoloApiModule_CustomerServiceFactory(module,
                circleApiProvider)

        @JvmStatic
        public fun provideInstance(module: PoloApiModule, circleApiProvider:
                Provider<CircleApi>): CustomerService = customerService(module,
            circleApiProvider.get())

        @JvmStatic
        public fun customerService(instance: PoloApiModule, circleApi: CircleApi):
                CustomerService {
            val customerApi = circleApi.retrofit.create(CustomerApi::class.java)
            // checkNotNull only throws with this message for a null value, which a constructor
            // call never returns.
            return Preconditions.checkNotNull(ApiPoloCustomerService(customerApi), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
