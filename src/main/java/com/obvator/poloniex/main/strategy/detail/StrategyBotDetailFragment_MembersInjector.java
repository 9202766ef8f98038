/*
 * Dagger members injector for the bot detail fragment; injectMembers assigns no fields, so the
 * passed instance is returned to its caller unchanged.
 */
package com.obvator.poloniex.main.strategy.detail;

import dagger.MembersInjector;

public final class StrategyBotDetailFragment_MembersInjector implements MembersInjector<StrategyBotDetailFragment> {
  @Override
  public void injectMembers(StrategyBotDetailFragment instance) {
  }
}
