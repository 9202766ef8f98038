package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Member injector type for FutureMarketCandleController; this class declares no fields or methods.
 */
public final class FutureMarketCandleController_MembersInjector implements MembersInjector<FutureMarketCandleController> {
  @Override
  public void injectMembers(FutureMarketCandleController instance) {
  }
}
