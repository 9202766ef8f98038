/*
 * Satisfies Dagger's members-injection contract for OtcHomeContainerFragment; injectMembers does
 * nothing, so instances stay unchanged.
 */
package com.obvator.poloniex.main.otc.home;

import dagger.MembersInjector;

public final class OtcHomeContainerFragment_MembersInjector implements MembersInjector<OtcHomeContainerFragment> {
  @Override
  public void injectMembers(OtcHomeContainerFragment instance) {
    // no members to inject
  }
}
