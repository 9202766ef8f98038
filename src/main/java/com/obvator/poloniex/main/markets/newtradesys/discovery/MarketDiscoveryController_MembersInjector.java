package com.obvator.poloniex.main.markets.newtradesys.discovery;

import dagger.MembersInjector;

/**
 * Members injector for MarketDiscoveryController; injectMembers leaves the instance unchanged.
 */
public final class MarketDiscoveryController_MembersInjector implements MembersInjector<MarketDiscoveryController> {
  @Override
  public void injectMembers(MarketDiscoveryController instance) {
  }
}
