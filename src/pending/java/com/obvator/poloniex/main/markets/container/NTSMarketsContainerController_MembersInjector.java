package com.obvator.poloniex.main.markets.container;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the NTSMarketsContainerController type.
 */
public final class NTSMarketsContainerController_MembersInjector implements MembersInjector<NTSMarketsContainerController> {
  @Override
  public void injectMembers(NTSMarketsContainerController instance) {
  }
}
