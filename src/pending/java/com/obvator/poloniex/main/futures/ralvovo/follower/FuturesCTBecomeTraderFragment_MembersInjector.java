package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

/**
 * Declares no fields or providers of its own.
 */
public final class FuturesCTBecomeTraderFragment_MembersInjector
    implements MembersInjector<FuturesCTBecomeTraderFragment> {
  @Override
  public void injectMembers(FuturesCTBecomeTraderFragment instance) {
  }
}
