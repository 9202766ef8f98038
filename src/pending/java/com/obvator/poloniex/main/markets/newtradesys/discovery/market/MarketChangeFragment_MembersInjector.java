package com.obvator.poloniex.main.markets.newtradesys.discovery.market;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the MarketChangeFragment type.
 */
public final class MarketChangeFragment_MembersInjector implements MembersInjector<MarketChangeFragment> {
  @Override
  public void injectMembers(MarketChangeFragment instance) {
  }
}
