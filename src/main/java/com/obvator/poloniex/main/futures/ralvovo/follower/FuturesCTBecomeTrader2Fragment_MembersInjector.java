/*
 * Injects nothing; injectMembers receives the fragment but has an empty body, so the fragment
 * stays untouched.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

public final class FuturesCTBecomeTrader2Fragment_MembersInjector
    implements MembersInjector<FuturesCTBecomeTrader2Fragment> {

  @Override
  public void injectMembers(FuturesCTBecomeTrader2Fragment instance) {
  }
}
