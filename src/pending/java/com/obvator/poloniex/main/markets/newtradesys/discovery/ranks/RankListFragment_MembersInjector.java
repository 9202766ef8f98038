package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks;

import dagger.MembersInjector;

/**
 * Dagger members injector for RankListFragment; it declares no fields or methods of its own.
 */
public final class RankListFragment_MembersInjector implements MembersInjector<RankListFragment> {
  @Override
  public void injectMembers(RankListFragment instance) {
  }
}
