/*
 * Satisfies Dagger's members-injection contract for OtcOrdersFragment; injection touches no field,
 * leaving instances unchanged.
 */
package com.obvator.poloniex.main.otc.home.orders;

import dagger.MembersInjector;

public final class OtcOrdersFragment_MembersInjector implements MembersInjector<OtcOrdersFragment> {
  @Override
  public void injectMembers(OtcOrdersFragment instance) {
    // no members to inject
  }
}
