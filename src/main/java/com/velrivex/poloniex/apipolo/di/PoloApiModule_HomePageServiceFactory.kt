/*
 * Supplies HomePageService to Dagger as a Factory. Each get takes a CircleApi from the provider,
 * creates a HomePageApi proxy from its retrofit and wraps it in a new ApiPoloHomePageService.
 * homePageService restates PoloApiModule.homePageService instead of delegating, so changes to the
 * module provider have to be repeated here.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.homepage.ApiPoloHomePageService
import com.velrivex.poloniex.apipolo.homepage.HomePageApi
import com.velrivex.poloniex.data.homepage.datasource.HomePageService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_HomePageServiceFactory(
    private val module: PoloApiModule,
    private val circleApiProvider: Provider<CircleApi>
) : Factory<HomePageService> {
    override fun get(): HomePageService = provideInstance(module, circleApiProvider)

    public companion object {
        // create and the constructor only store their arguments, so no CircleApi is resolved until
        // get.
        @JvmStatic
        public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
                PoloApiModule_HomePageServiceFactory = PoloApiModule_HomePageServiceFactory(module,
                circleApiProvider)

        @JvmStatic
        public fun provideInstance(module: PoloApiModule, circleApiProvider:
                Provider<CircleApi>): HomePageService = homePageService(module,
            circleApiProvider.get())

        @JvmStatic
        public fun homePageService(instance: PoloApiModule, circleApi: CircleApi):
                HomePageService {
            val homePageApi = circleApi.retrofit.create(HomePageApi::class.java)
            // A just-constructed service is never null, so this check always passes.
            return Preconditions.checkNotNull(ApiPoloHomePageService(homePageApi), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
