package com.obvator.poloniex.main.markets.detail.share;

import dagger.MembersInjector;

/**
 * Members injector for MarketShareController; injectMembers leaves the instance unchanged.
 */
public final class MarketShareController_MembersInjector implements MembersInjector<MarketShareController> {
  @Override
  public void injectMembers(MarketShareController instance) {
  }
}
