package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Member injector type for NTSMarketOrderBooksController; this class declares no fields or
 * methods.
 */
public final class NTSMarketOrderBooksController_MembersInjector implements MembersInjector<NTSMarketOrderBooksController> {
  @Override
  public void injectMembers(NTSMarketOrderBooksController instance) {
  }
}
