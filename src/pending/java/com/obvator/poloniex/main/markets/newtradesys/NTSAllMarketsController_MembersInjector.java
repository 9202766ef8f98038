package com.obvator.poloniex.main.markets.newtradesys;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the NTSAllMarketsController type.
 */
public final class NTSAllMarketsController_MembersInjector implements MembersInjector<NTSAllMarketsController> {
  @Override
  public void injectMembers(NTSAllMarketsController instance) {
  }
}
