/*
 * Dagger members injector for WeldaNiaHistoryStrategyFragment; injectMembers contains no
 * statements, so nothing on the fragment is set by it.
 */
package com.obvator.poloniex.main.weldania.strategy.list;

import dagger.MembersInjector;

public final class WeldaNiaHistoryStrategyFragment_MembersInjector implements MembersInjector<WeldaNiaHistoryStrategyFragment> {
  public WeldaNiaHistoryStrategyFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaHistoryStrategyFragment instance) {
  }
}
