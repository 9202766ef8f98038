package com.obvator.poloniex.main.markets.newtradesys;

import dagger.MembersInjector;

/**
 * Members injector for NTSAllMarketsController; injectMembers leaves the instance unchanged.
 */
public final class NTSAllMarketsController_MembersInjector implements MembersInjector<NTSAllMarketsController> {
  @Override
  public void injectMembers(NTSAllMarketsController instance) {
  }
}
