package com.obvator.poloniex.main.nts.markets;

import dagger.MembersInjector;

/**
 * Members injector for NTSMarketDetailController; injectMembers leaves the instance unchanged.
 */
public final class NTSMarketDetailController_MembersInjector implements MembersInjector<NTSMarketDetailController> {
  @Override
  public void injectMembers(NTSMarketDetailController instance) {
  }
}
