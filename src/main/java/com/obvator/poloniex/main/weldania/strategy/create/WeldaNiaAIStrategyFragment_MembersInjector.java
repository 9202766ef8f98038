/*
 * Dagger members injector for WeldaNiaAIStrategyFragment; its injectMembers body is empty, so
 * calling it leaves the fragment unchanged.
 */
package com.obvator.poloniex.main.weldania.strategy.create;

import dagger.MembersInjector;

public final class WeldaNiaAIStrategyFragment_MembersInjector implements MembersInjector<WeldaNiaAIStrategyFragment> {
  public WeldaNiaAIStrategyFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaAIStrategyFragment instance) {
  }
}
