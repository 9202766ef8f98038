/*
 * Dagger members injector for the buy fragment; its injectMembers leaves the instance untouched.
 */
package com.obvator.poloniex.main.otc;

import dagger.MembersInjector;

public final class OtcBuyFragment_MembersInjector implements MembersInjector<OtcBuyFragment> {
  @Override
  public void injectMembers(OtcBuyFragment instance) {
  }
}
