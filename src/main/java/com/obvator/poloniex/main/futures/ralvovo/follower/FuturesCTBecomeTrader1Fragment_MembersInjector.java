/*
 * Performs no injection: injectMembers ignores the fragment passed in and returns at once, leaving
 * it unchanged.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

public final class FuturesCTBecomeTrader1Fragment_MembersInjector
    implements MembersInjector<FuturesCTBecomeTrader1Fragment> {

  @Override
  public void injectMembers(FuturesCTBecomeTrader1Fragment instance) {
  }
}
