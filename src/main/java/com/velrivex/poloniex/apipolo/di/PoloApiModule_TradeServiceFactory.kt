/*
 * Builds a TradeService from the shared CircleApi. get() resolves the CircleApi provider through
 * provideInstance, and tradeService then asks that CircleApi's Retrofit for a TradeApi client and
 * wraps it in ApiPoloTradeService. The flow mirrors the marketing factory and differs only in the
 * interface and wrapper types.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.trade.ApiPoloTradeService
import com.velrivex.poloniex.apipolo.trade.TradeApi
import com.velrivex.poloniex.data.trade.datasource.TradeService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_TradeServiceFactory : Factory<TradeService> {
  private val module: PoloApiModule

  private val circleApiProvider: Provider<CircleApi>

  public constructor(module: PoloApiModule, circleApiProvider: Provider<CircleApi>) {
    this.module = module
    this.circleApiProvider = circleApiProvider
  }

  /**
   * Every call produces a fresh ApiPoloTradeService and a fresh TradeApi proxy.
   */
  override fun get(): TradeService = provideInstance(module, circleApiProvider)

  public companion object {
    @JvmStatic
    public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
        PoloApiModule_TradeServiceFactory = PoloApiModule_TradeServiceFactory(module,
        circleApiProvider)

    @JvmStatic
    public fun provideInstance(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
        TradeService = tradeService(module, circleApiProvider.get())

    @JvmStatic
    public fun tradeService(instance: PoloApiModule, circleApi: CircleApi): TradeService {
      // The TradeApi proxy inherits the Retrofit configuration held by circleApi, including its
      // converters, so it parses the same way as other CircleApi-based services.
      val tradeApi = circleApi.retrofit.create(TradeApi::class.java)
      // The value is a constructor result, so it is never null and this check never throws.
      return Preconditions.checkNotNull(ApiPoloTradeService(tradeApi),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
