/*
 * Dagger members injector for the bot arbitrage fragment; injectMembers assigns nothing, so the
 * instance is left as it was passed in.
 */
package com.obvator.poloniex.main.strategy.detail;

import dagger.MembersInjector;

public final class StrategyBotArbitrageFragment_MembersInjector implements MembersInjector<StrategyBotArbitrageFragment> {
  @Override
  public void injectMembers(StrategyBotArbitrageFragment instance) {
  }
}
