package com.obvator.poloniex.main.markets.newtradesys.discovery;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the MarketDiscoveryFragment type.
 */
public final class MarketDiscoveryFragment_MembersInjector implements MembersInjector<MarketDiscoveryFragment> {
  @Override
  public void injectMembers(MarketDiscoveryFragment instance) {
  }
}
