/*
 * Dagger members injector for WeldaNiaFragment whose injectMembers does nothing, so no fields get
 * injected.
 */
package com.obvator.poloniex.main.weldania.strategy;

import dagger.MembersInjector;

public final class WeldaNiaFragment_MembersInjector implements MembersInjector<WeldaNiaFragment> {
  public WeldaNiaFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaFragment instance) {
  }
}
