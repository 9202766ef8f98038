/*
 * Dagger members injector for CoinStateFragment; it injects nothing and leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.state;

import dagger.MembersInjector;

public final class CoinStateFragment_MembersInjector implements MembersInjector<CoinStateFragment> {
  @Override
  public void injectMembers(CoinStateFragment instance) {
    // No members to inject.
  }
}
