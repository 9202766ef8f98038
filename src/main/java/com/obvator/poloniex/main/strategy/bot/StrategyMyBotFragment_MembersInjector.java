/*
 * Dagger members injector for StrategyMyBotFragment; it injects nothing and leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.strategy.bot;

import dagger.MembersInjector;

public final class StrategyMyBotFragment_MembersInjector implements MembersInjector<StrategyMyBotFragment> {
  @Override
  public void injectMembers(StrategyMyBotFragment instance) {
    // No members to inject.
  }
}
