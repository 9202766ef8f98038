/*
 * Dagger members injector for the success-status fragment; its injectMembers leaves the instance
 * as it was.
 */
package com.obvator.poloniex.main.otc;

import dagger.MembersInjector;

public final class OtcOrderStatusSuccessFragment_MembersInjector implements MembersInjector<OtcOrderStatusSuccessFragment> {
  @Override
  public void injectMembers(OtcOrderStatusSuccessFragment instance) {
  }
}
