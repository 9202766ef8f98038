/*
 * Dagger members injector for StrategyTradeBotFragment; it injects nothing and leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.strategy;

import dagger.MembersInjector;

public final class StrategyTradeBotFragment_MembersInjector implements MembersInjector<StrategyTradeBotFragment> {
  @Override
  public void injectMembers(StrategyTradeBotFragment instance) {
    // No members to inject.
  }
}
