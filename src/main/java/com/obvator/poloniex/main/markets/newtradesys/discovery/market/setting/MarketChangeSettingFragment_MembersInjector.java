package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting;

import dagger.MembersInjector;

/**
 * Members injector for MarketChangeSettingFragment; injectMembers leaves the instance unchanged.
 */
public final class MarketChangeSettingFragment_MembersInjector implements MembersInjector<MarketChangeSettingFragment> {
  @Override
  public void injectMembers(MarketChangeSettingFragment instance) {
  }
}
