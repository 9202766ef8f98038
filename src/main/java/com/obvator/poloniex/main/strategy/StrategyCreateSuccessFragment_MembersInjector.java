/*
 * Dagger members injector for StrategyCreateSuccessFragment; it injects nothing and leaves the
 * instance unchanged.
 */
package com.obvator.poloniex.main.strategy;

import dagger.MembersInjector;

public final class StrategyCreateSuccessFragment_MembersInjector implements MembersInjector<StrategyCreateSuccessFragment> {
  @Override
  public void injectMembers(StrategyCreateSuccessFragment instance) {
    // No members to inject.
  }
}
