/*
 * Dagger members injector for the sell-detail fragment; its injectMembers makes no change to the
 * instance.
 */
package com.obvator.poloniex.main.otc;

import dagger.MembersInjector;

public final class OtcOrderSellDetailFragment_MembersInjector implements MembersInjector<OtcOrderSellDetailFragment> {
  @Override
  public void injectMembers(OtcOrderSellDetailFragment instance) {
  }
}
