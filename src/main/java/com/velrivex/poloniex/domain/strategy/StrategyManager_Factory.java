/*
 * Supplies StrategyManager objects to Dagger. Because there are no dependencies, one shared
 * factory instance serves every create call, while get, provideInstance and newStrategyManager
 * each return a newly constructed StrategyManager.
 */
package com.velrivex.poloniex.domain.strategy;

import dagger.internal.Factory;

public final class StrategyManager_Factory implements Factory<StrategyManager> {
  private static final StrategyManager_Factory INSTANCE = new StrategyManager_Factory();

  @Override
  public StrategyManager get() {
    return provideInstance();
  }

  public static StrategyManager_Factory create() {
    return INSTANCE;
  }

  public static StrategyManager newStrategyManager() {
    return new StrategyManager();
  }

  public static StrategyManager provideInstance() {
    return new StrategyManager();
  }
}
