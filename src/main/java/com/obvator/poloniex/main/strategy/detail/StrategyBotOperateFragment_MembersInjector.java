/*
 * Dagger members injector for the bot operate fragment; injectMembers assigns no fields, leaving
 * the passed instance exactly as it was.
 */
package com.obvator.poloniex.main.strategy.detail;

import dagger.MembersInjector;

public final class StrategyBotOperateFragment_MembersInjector implements MembersInjector<StrategyBotOperateFragment> {
  @Override
  public void injectMembers(StrategyBotOperateFragment instance) {
  }
}
