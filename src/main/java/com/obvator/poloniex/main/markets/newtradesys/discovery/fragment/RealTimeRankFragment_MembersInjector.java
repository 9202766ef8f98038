package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment;

import dagger.MembersInjector;

/**
 * Members injector for RealTimeRankFragment; injectMembers leaves the instance unchanged.
 */
public final class RealTimeRankFragment_MembersInjector implements MembersInjector<RealTimeRankFragment> {
  @Override
  public void injectMembers(RealTimeRankFragment instance) {
  }
}
