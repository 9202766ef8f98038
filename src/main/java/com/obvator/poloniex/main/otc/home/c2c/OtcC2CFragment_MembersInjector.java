/*
 * Satisfies Dagger's members-injection contract for OtcC2CFragment; injection touches no field,
 * leaving instances unchanged.
 */
package com.obvator.poloniex.main.otc.home.c2c;

import dagger.MembersInjector;

public final class OtcC2CFragment_MembersInjector implements MembersInjector<OtcC2CFragment> {
  @Override
  public void injectMembers(OtcC2CFragment instance) {
    // no members to inject
  }
}
