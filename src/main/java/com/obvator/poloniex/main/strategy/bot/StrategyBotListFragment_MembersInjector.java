/*
 * Dagger members injector for StrategyBotListFragment; it injects nothing and leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.strategy.bot;

import dagger.MembersInjector;

public final class StrategyBotListFragment_MembersInjector implements MembersInjector<StrategyBotListFragment> {
  @Override
  public void injectMembers(StrategyBotListFragment instance) {
    // No members to inject.
  }
}
