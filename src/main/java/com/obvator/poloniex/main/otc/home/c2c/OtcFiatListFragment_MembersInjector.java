/*
 * Satisfies Dagger's members-injection contract for OtcFiatListFragment; injection touches no
 * field, leaving instances unchanged.
 */
package com.obvator.poloniex.main.otc.home.c2c;

import dagger.MembersInjector;

public final class OtcFiatListFragment_MembersInjector implements MembersInjector<OtcFiatListFragment> {
  @Override
  public void injectMembers(OtcFiatListFragment instance) {
    // no members to inject
  }
}
