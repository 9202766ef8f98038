/*
 * Dagger members injector for SpotEarnActivityContainerFragment; injectMembers sets nothing, so
 * injecting this fragment has no effect.
 */
package com.obvator.poloniex.main.activity.cm.earn;

import dagger.MembersInjector;

public final class SpotEarnActivityContainerFragment_MembersInjector implements MembersInjector<SpotEarnActivityContainerFragment> {
  @Override
  public void injectMembers(SpotEarnActivityContainerFragment instance) {
    // No members to inject.
  }
}
