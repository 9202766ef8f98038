/*
 * Dagger members injector for WeldaNiaGuiderFragment whose injectMembers is empty and leaves the
 * instance as is.
 */
package com.obvator.poloniex.main.weldania.strategy.guider;

import dagger.MembersInjector;

public final class WeldaNiaGuiderFragment_MembersInjector implements MembersInjector<WeldaNiaGuiderFragment> {
  public WeldaNiaGuiderFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(WeldaNiaGuiderFragment instance) {
  }
}
