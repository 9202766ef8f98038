package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Members injector for NTSMarketCandleController; injectMembers leaves the instance unchanged.
 */
public final class NTSMarketCandleController_MembersInjector implements MembersInjector<NTSMarketCandleController> {
  @Override
  public void injectMembers(NTSMarketCandleController instance) {
  }
}
