package com.obvator.poloniex.main.markets.newtradesys.discovery;

import dagger.MembersInjector;

/**
 * Members injector for MarketDiscoveryFragment; injectMembers leaves the instance unchanged.
 */
public final class MarketDiscoveryFragment_MembersInjector implements MembersInjector<MarketDiscoveryFragment> {
  @Override
  public void injectMembers(MarketDiscoveryFragment instance) {
  }
}
