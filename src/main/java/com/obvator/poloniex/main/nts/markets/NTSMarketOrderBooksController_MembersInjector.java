package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Members injector for NTSMarketOrderBooksController; injectMembers leaves the instance unchanged.
 */
public final class NTSMarketOrderBooksController_MembersInjector implements MembersInjector<NTSMarketOrderBooksController> {
  @Override
  public void injectMembers(NTSMarketOrderBooksController instance) {
  }
}
