package com.obvator.poloniex.main.markets.newtradesys;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the NTSMarketController type.
 */
public final class NTSMarketController_MembersInjector implements MembersInjector<NTSMarketController> {
  @Override
  public void injectMembers(NTSMarketController instance) {
  }
}
