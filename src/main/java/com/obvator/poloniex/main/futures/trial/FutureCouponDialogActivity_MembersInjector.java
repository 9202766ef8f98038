/*
 * Dagger members injector with an empty injectMembers; injecting leaves the activity exactly as
 * passed.
 */
package com.obvator.poloniex.main.futures.trial;

import dagger.MembersInjector;

public final class FutureCouponDialogActivity_MembersInjector
        implements MembersInjector<FutureCouponDialogActivity> {

  @Override
  public void injectMembers(FutureCouponDialogActivity instance) {
  }
}
