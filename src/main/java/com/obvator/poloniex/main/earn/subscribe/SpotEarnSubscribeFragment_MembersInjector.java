/*
 * Dagger members injector for SpotEarnSubscribeFragment; its injectMembers is empty and assigns
 * nothing.
 */
package com.obvator.poloniex.main.earn.subscribe;

import dagger.MembersInjector;

public final class SpotEarnSubscribeFragment_MembersInjector implements MembersInjector<SpotEarnSubscribeFragment> {
  @Override
  public void injectMembers(SpotEarnSubscribeFragment instance) {
  }
}
