/*
 * Builds MarketingManager objects for Dagger. Each get call resolves a MarketingService from the
 * stored provider and passes it to the MarketingManager constructor.
 */
package com.velrivex.poloniex.domain.marketing;

import com.velrivex.poloniex.domain.marketing.datasource.MarketingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingManager_Factory implements Factory<MarketingManager> {
  private final Provider<MarketingService> marketingServiceProvider;

  public MarketingManager_Factory(Provider<MarketingService> marketingServiceProvider) {
    this.marketingServiceProvider = marketingServiceProvider;
  }

  @Override
  public MarketingManager get() {
    // Delegates to the static provideInstance, so this instance method and callers holding only a
    // Provider use the same construction path.
    return provideInstance(marketingServiceProvider);
  }

  public static MarketingManager_Factory create(
      Provider<MarketingService> marketingServiceProvider) {
    return new MarketingManager_Factory(marketingServiceProvider);
  }

  public static MarketingManager newMarketingManager(MarketingService marketingService) {
    // Uses the given service directly and skips any provider lookup.
    return new MarketingManager(marketingService);
  }

  public static MarketingManager provideInstance(
      Provider<MarketingService> marketingServiceProvider) {
    return new MarketingManager(marketingServiceProvider.get());
  }
}
