/*
 * Dagger members injector whose injectMembers is empty, so the fragment receives no injected
 * fields.
 */
package com.obvator.poloniex.main.futures.trial;

import dagger.MembersInjector;

public final class FutureCouponPlaceOrderFragment_MembersInjector
        implements MembersInjector<FutureCouponPlaceOrderFragment> {

  @Override
  public void injectMembers(FutureCouponPlaceOrderFragment instance) {
  }
}
