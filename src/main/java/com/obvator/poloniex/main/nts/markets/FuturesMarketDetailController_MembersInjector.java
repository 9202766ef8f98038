package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Members injector for FuturesMarketDetailController; injectMembers leaves the instance unchanged.
 */
public final class FuturesMarketDetailController_MembersInjector implements MembersInjector<FuturesMarketDetailController> {
  @Override
  public void injectMembers(FuturesMarketDetailController instance) {
  }
}
