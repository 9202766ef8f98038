/*
 * Dagger members injector for WeldaNiaManualStrategyFragment; injectMembers has no statements, so
 * the fragment receives no injected fields from it.
 */
package com.obvator.poloniex.main.weldania.strategy.create;

import dagger.MembersInjector;

public final class WeldaNiaManualStrategyFragment_MembersInjector implements MembersInjector<WeldaNiaManualStrategyFragment> {
  public WeldaNiaManualStrategyFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaManualStrategyFragment instance) {
  }
}
