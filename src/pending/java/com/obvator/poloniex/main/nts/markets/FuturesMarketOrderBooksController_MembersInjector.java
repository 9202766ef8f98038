package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Member injector type for FuturesMarketOrderBooksController; this class declares no fields or
 * methods.
 */
public final class FuturesMarketOrderBooksController_MembersInjector implements MembersInjector<FuturesMarketOrderBooksController> {
  @Override
  public void injectMembers(FuturesMarketOrderBooksController instance) {
  }
}
