package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Member injector type for NTSMarketCandleController; this class declares no fields or methods.
 */
public final class NTSMarketCandleController_MembersInjector implements MembersInjector<NTSMarketCandleController> {
  @Override
  public void injectMembers(NTSMarketCandleController instance) {
  }
}
