package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Members injector for FuturesMarketOrderBooksController; injectMembers leaves the instance unchanged.
 */
public final class FuturesMarketOrderBooksController_MembersInjector implements MembersInjector<FuturesMarketOrderBooksController> {
  @Override
  public void injectMembers(FuturesMarketOrderBooksController instance) {
  }
}
