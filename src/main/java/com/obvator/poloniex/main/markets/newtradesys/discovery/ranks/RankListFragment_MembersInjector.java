package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks;

import dagger.MembersInjector;

/**
 * Members injector for RankListFragment; injectMembers leaves the instance unchanged.
 */
public final class RankListFragment_MembersInjector implements MembersInjector<RankListFragment> {
  @Override
  public void injectMembers(RankListFragment instance) {
  }
}
