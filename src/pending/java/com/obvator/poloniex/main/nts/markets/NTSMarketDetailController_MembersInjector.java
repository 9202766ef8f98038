package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Member injector type for NTSMarketDetailController; this class declares no fields or methods.
 */
public final class NTSMarketDetailController_MembersInjector implements MembersInjector<NTSMarketDetailController> {
  @Override
  public void injectMembers(NTSMarketDetailController instance) {
  }
}
