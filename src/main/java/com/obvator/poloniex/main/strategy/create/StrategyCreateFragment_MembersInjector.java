/*
 * Dagger members injector for the strategy-create fragment; its injectMembers sets no fields and
 * leaves the instance unchanged.
 */
package com.obvator.poloniex.main.strategy.create;

import dagger.MembersInjector;

public final class StrategyCreateFragment_MembersInjector implements MembersInjector<StrategyCreateFragment> {
  @Override
  public void injectMembers(StrategyCreateFragment instance) {
  }
}
