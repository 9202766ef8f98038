package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the MarketChangeSettingFragment type.
 */
public final class MarketChangeSettingFragment_MembersInjector implements MembersInjector<MarketChangeSettingFragment> {
  @Override
  public void injectMembers(MarketChangeSettingFragment instance) {
  }
}
