/*
 * Dagger members injector for the bot overview fragment; injectMembers assigns no fields, leaving
 * the passed instance exactly as it was.
 */
package com.obvator.poloniex.main.strategy.detail;

import dagger.MembersInjector;

public final class StrategyBotOverviewFragment_MembersInjector implements MembersInjector<StrategyBotOverviewFragment> {
  @Override
  public void injectMembers(StrategyBotOverviewFragment instance) {
  }
}
