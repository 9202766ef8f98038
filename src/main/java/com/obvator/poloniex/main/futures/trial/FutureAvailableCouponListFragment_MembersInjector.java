/*
 * Dagger members injector whose injectMembers does nothing, so an injected instance comes back
 * unchanged.
 */
package com.obvator.poloniex.main.futures.trial;

import dagger.MembersInjector;

public final class FutureAvailableCouponListFragment_MembersInjector
        implements MembersInjector<FutureAvailableCouponListFragment> {

  @Override
  public void injectMembers(FutureAvailableCouponListFragment instance) {
  }
}
