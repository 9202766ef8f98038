package com.obvator.poloniex.main.markets.newtradesys;

import dagger.MembersInjector;

/**
 * Members injector for NTSMarketController; injectMembers leaves the instance unchanged.
 */
public final class NTSMarketController_MembersInjector implements MembersInjector<NTSMarketController> {
  @Override
  public void injectMembers(NTSMarketController instance) {
  }
}
