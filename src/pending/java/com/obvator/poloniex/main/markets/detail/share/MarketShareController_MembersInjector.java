package com.obvator.poloniex.main.markets.detail.share;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the MarketShareController type.
 */
public final class MarketShareController_MembersInjector implements MembersInjector<MarketShareController> {
  @Override
  public void injectMembers(MarketShareController instance) {
  }
}
