/*
 * Member injector for StrategyInvestFragment; its injectMembers leaves the fragment's fields
 * exactly as they were.
 */
package com.obvator.poloniex.main.strategy.invest;

import dagger.MembersInjector;

public final class StrategyInvestFragment_MembersInjector
    implements MembersInjector<StrategyInvestFragment> {

  @Override
  public void injectMembers(StrategyInvestFragment instance) {
  }
}
