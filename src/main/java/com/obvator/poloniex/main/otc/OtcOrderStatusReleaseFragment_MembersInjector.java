/*
 * Dagger members injector for the release-status fragment; its injectMembers sets no fields on the
 * instance.
 */
package com.obvator.poloniex.main.otc;

import dagger.MembersInjector;

public final class OtcOrderStatusReleaseFragment_MembersInjector implements MembersInjector<OtcOrderStatusReleaseFragment> {
  @Override
  public void injectMembers(OtcOrderStatusReleaseFragment instance) {
  }
}
