/*
 * Supplies MarketDetailManager objects, which take no dependencies. create hands out one shared
 * stateless factory, while each get call still builds a new manager.
 */
package com.velrivex.poloniex.domain.marketdetail;

import dagger.internal.Factory;

public final class MarketDetailManager_Factory implements Factory<MarketDetailManager> {
  /**
   * Can be shared because the factory has no fields; create returns this object instead of
   * allocating a new one.
   */
  private static final MarketDetailManager_Factory INSTANCE = new MarketDetailManager_Factory();

  @Override
  public MarketDetailManager get() {
    return provideInstance();
  }

  public static MarketDetailManager_Factory create() {
    return INSTANCE;
  }

  public static MarketDetailManager newMarketDetailManager() {
    return new MarketDetailManager();
  }

  public static MarketDetailManager provideInstance() {
    return new MarketDetailManager();
  }
}
