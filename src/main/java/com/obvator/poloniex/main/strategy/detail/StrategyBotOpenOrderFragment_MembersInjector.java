/*
 * Dagger members injector for the bot open-order fragment; injectMembers assigns no fields,
 * leaving the passed instance exactly as it was.
 */
package com.obvator.poloniex.main.strategy.detail;

import dagger.MembersInjector;

public final class StrategyBotOpenOrderFragment_MembersInjector implements MembersInjector<StrategyBotOpenOrderFragment> {
  @Override
  public void injectMembers(StrategyBotOpenOrderFragment instance) {
  }
}
