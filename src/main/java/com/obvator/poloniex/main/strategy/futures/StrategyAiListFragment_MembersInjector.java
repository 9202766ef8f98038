/*
 * Member injector for StrategyAiListFragment whose injectMembers leaves every field of the
 * fragment untouched.
 */
package com.obvator.poloniex.main.strategy.futures;

import dagger.MembersInjector;

public final class StrategyAiListFragment_MembersInjector
    implements MembersInjector<StrategyAiListFragment> {

  @Override
  public void injectMembers(StrategyAiListFragment instance) {
  }
}
