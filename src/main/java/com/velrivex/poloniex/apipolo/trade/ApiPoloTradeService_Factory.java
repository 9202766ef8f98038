/*
 * Supplies ApiPoloTradeService objects for Dagger by resolving a TradeApi from the held provider
 * and passing it to the service constructor.
 */
package com.velrivex.poloniex.apipolo.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloTradeService_Factory implements Factory<ApiPoloTradeService> {
  private final Provider<TradeApi> apiProvider;

  public ApiPoloTradeService_Factory(Provider<TradeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloTradeService get() {
    return provideInstance(apiProvider);
  }

  public static ApiPoloTradeService_Factory create(Provider<TradeApi> apiProvider) {
    return new ApiPoloTradeService_Factory(apiProvider);
  }

  public static ApiPoloTradeService newApiPoloTradeService(TradeApi api) {
    return new ApiPoloTradeService(api);
  }

  public static ApiPoloTradeService provideInstance(Provider<TradeApi> apiProvider) {
    // A new service is built on each call, using whatever TradeApi the provider returns at that
    // moment.
    return new ApiPoloTradeService(apiProvider.get());
  }
}
