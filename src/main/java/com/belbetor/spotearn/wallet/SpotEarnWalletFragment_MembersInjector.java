/*
 * Dagger members injector for SpotEarnWalletFragment; injectMembers assigns nothing, leaving the
 * instance as passed.
 */
package com.belbetor.spotearn.wallet;

import dagger.MembersInjector;

public final class SpotEarnWalletFragment_MembersInjector
    implements MembersInjector<SpotEarnWalletFragment> {
  @Override
  public void injectMembers(SpotEarnWalletFragment instance) {
  }
}
