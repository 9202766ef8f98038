package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment;

import dagger.MembersInjector;

/**
 * Dagger members injector bound to the RealTimeRankFragment type.
 */
public final class RealTimeRankFragment_MembersInjector implements MembersInjector<RealTimeRankFragment> {
  @Override
  public void injectMembers(RealTimeRankFragment instance) {
  }
}
