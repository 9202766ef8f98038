package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Members injector for FutureMarketCandleController; injectMembers leaves the instance unchanged.
 */
public final class FutureMarketCandleController_MembersInjector implements MembersInjector<FutureMarketCandleController> {
  @Override
  public void injectMembers(FutureMarketCandleController instance) {
  }
}
