/*
 * Dagger members injector for the buy-detail fragment; its injectMembers leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.otc;

import dagger.MembersInjector;

public final class OtcOrderBuyDetailFragment_MembersInjector implements MembersInjector<OtcOrderBuyDetailFragment> {
  @Override
  public void injectMembers(OtcOrderBuyDetailFragment instance) {
  }
}
