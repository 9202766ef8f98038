/*
 * Dagger members injector for the bot info fragment; injectMembers assigns no fields, so the
 * passed instance is left exactly as it was.
 */
package com.obvator.poloniex.main.strategy.detail;

import dagger.MembersInjector;

public final class StrategyBotInfoFragment_MembersInjector implements MembersInjector<StrategyBotInfoFragment> {
  @Override
  public void injectMembers(StrategyBotInfoFragment instance) {
  }
}
