/*
 * No dependency is delivered here; injectMembers accepts the success fragment and returns without
 * reading or changing it.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

public final class FuturesCTBecomeTraderSuccessFragment_MembersInjector
    implements MembersInjector<FuturesCTBecomeTraderSuccessFragment> {

  @Override
  public void injectMembers(FuturesCTBecomeTraderSuccessFragment instance) {
  }
}
