/*
 * Dagger members injector for MarketDetailContainerController; its injectMembers leaves the
 * instance untouched.
 */
package com.obvator.poloniex.main.nts.markets.details;

import dagger.MembersInjector;

public final class MarketDetailContainerController_MembersInjector
    implements MembersInjector<MarketDetailContainerController> {
  @Override
  public void injectMembers(MarketDetailContainerController instance) {}
}
