package com.obvator.poloniex.main.earn;

import dagger.MembersInjector;

/**
 * Dagger members injector for SpotEarnProductFragment; it declares no injection methods.
 */
public final class SpotEarnProductFragment_MembersInjector implements MembersInjector<SpotEarnProductFragment> {

  /**
   * An empty shell: the Dagger step writes the injector over it.
   */
  @Override
  public void injectMembers(SpotEarnProductFragment instance) {
  }
}
