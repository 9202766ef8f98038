package com.obvator.poloniex.main.markets.container;

import dagger.MembersInjector;

/**
 * Members injector for NTSMarketsContainerController; injectMembers leaves the instance unchanged.
 */
public final class NTSMarketsContainerController_MembersInjector implements MembersInjector<NTSMarketsContainerController> {
  @Override
  public void injectMembers(NTSMarketsContainerController instance) {
  }
}
