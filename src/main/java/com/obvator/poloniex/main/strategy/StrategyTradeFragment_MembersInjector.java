/*
 * Dagger members injector for StrategyTradeFragment; it injects nothing and leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.strategy;

import dagger.MembersInjector;

public final class StrategyTradeFragment_MembersInjector implements MembersInjector<StrategyTradeFragment> {
  @Override
  public void injectMembers(StrategyTradeFragment instance) {
    // No members to inject.
  }
}
