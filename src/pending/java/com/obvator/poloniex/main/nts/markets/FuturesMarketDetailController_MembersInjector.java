package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Member injector type for FuturesMarketDetailController; this class declares no fields or
 * methods.
 */
public final class FuturesMarketDetailController_MembersInjector implements MembersInjector<FuturesMarketDetailController> {
  @Override
  public void injectMembers(FuturesMarketDetailController instance) {
  }
}
