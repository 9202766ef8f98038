/*
 * Dagger members injector for FuturePreferenceController. injectMembers is empty, so no fields are
 * set.
 */
package com.obvator.poloniex.main.futures.trade.more;

import dagger.MembersInjector;

public final class FuturePreferenceController_MembersInjector implements MembersInjector<FuturePreferenceController> {

  @Override
  public void injectMembers(FuturePreferenceController instance) {
  }
}
