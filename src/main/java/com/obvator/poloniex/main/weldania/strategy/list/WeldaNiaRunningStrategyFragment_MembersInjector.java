/*
 * Dagger members injector for WeldaNiaRunningStrategyFragment; its injectMembers is an empty
 * method, so no fields are assigned when Dagger calls it.
 */
package com.obvator.poloniex.main.weldania.strategy.list;

import dagger.MembersInjector;

public final class WeldaNiaRunningStrategyFragment_MembersInjector implements MembersInjector<WeldaNiaRunningStrategyFragment> {
  public WeldaNiaRunningStrategyFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaRunningStrategyFragment instance) {
  }
}
