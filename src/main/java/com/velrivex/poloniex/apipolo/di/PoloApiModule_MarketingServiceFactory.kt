/*
 * Builds a MarketingService each time get() runs. The CircleApi provider is resolved first. Its
 * Retrofit instance then generates a MarketingApi client, and that client is wrapped in
 * ApiPoloMarketingService. Calls always flow get() → provideInstance → marketingService, so all
 * construction lives in the last method.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.marketing.ApiPoloMarketingService
import com.velrivex.poloniex.apipolo.marketing.MarketingApi
import com.velrivex.poloniex.domain.marketing.datasource.MarketingService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_MarketingServiceFactory : Factory<MarketingService> {
  private val module: PoloApiModule

  private val circleApiProvider: Provider<CircleApi>

  public constructor(module: PoloApiModule, circleApiProvider: Provider<CircleApi>) {
    this.module = module
    this.circleApiProvider = circleApiProvider
  }

  /**
   * Each call constructs a new ApiPoloMarketingService; only the CircleApi may be shared,
   * depending on what the provider hands back.
   */
  override fun get(): MarketingService = provideInstance(module, circleApiProvider)

  public companion object {
    @JvmStatic
    public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
        PoloApiModule_MarketingServiceFactory = PoloApiModule_MarketingServiceFactory(module,
        circleApiProvider)

    @JvmStatic
    public fun provideInstance(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
        MarketingService = marketingService(module, circleApiProvider.get())

    @JvmStatic
    public fun marketingService(instance: PoloApiModule, circleApi: CircleApi):
        MarketingService {
      // Retrofit.create returns a runtime proxy for the MarketingApi interface, so requests use
      // whatever base URL and converters circleApi's Retrofit carries.
      val marketingApi = circleApi.retrofit.create(MarketingApi::class.java)
      // The constructor result is non-null, so this check passes; it would throw
      // NullPointerException with the given message otherwise.
      return Preconditions.checkNotNull(ApiPoloMarketingService(marketingApi),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
