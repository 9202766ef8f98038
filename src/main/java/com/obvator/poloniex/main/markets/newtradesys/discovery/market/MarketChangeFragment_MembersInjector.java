package com.obvator.poloniex.main.markets.newtradesys.discovery.market;

import dagger.MembersInjector;

/**
 * Members injector for MarketChangeFragment; injectMembers leaves the instance unchanged.
 */
public final class MarketChangeFragment_MembersInjector implements MembersInjector<MarketChangeFragment> {
  @Override
  public void injectMembers(MarketChangeFragment instance) {
  }
}
