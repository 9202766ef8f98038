/*
 * Dagger members injector for the strategy detail fragment; injectMembers sets no fields, so the
 * instance stays unchanged.
 */
package com.obvator.poloniex.main.strategy.detail;

import dagger.MembersInjector;

public final class StrategyDetailFragment_MembersInjector implements MembersInjector<StrategyDetailFragment> {
  @Override
  public void injectMembers(StrategyDetailFragment instance) {
  }
}
