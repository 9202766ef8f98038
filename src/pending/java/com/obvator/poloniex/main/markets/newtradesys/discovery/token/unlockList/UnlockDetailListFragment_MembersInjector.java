package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList;

import dagger.MembersInjector;

/**
 * Dagger members injector for UnlockDetailListFragment; it declares no fields or methods of its
 * own.
 */
public final class UnlockDetailListFragment_MembersInjector implements MembersInjector<UnlockDetailListFragment> {
  @Override
  public void injectMembers(UnlockDetailListFragment instance) {
  }
}
