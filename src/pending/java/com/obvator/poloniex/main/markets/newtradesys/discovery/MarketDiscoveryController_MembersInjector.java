package com.obvator.poloniex.main.markets.newtradesys.discovery;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the MarketDiscoveryController type.
 */
public final class MarketDiscoveryController_MembersInjector implements MembersInjector<MarketDiscoveryController> {
  @Override
  public void injectMembers(MarketDiscoveryController instance) {
  }
}
