package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList;

import dagger.MembersInjector;

/**
 * Members injector for UnlockDetailListFragment; injectMembers leaves the instance unchanged.
 */
public final class UnlockDetailListFragment_MembersInjector implements MembersInjector<UnlockDetailListFragment> {
  @Override
  public void injectMembers(UnlockDetailListFragment instance) {
  }
}
