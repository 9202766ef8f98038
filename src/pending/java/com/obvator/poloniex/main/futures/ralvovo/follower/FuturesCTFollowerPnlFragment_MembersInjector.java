package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

/**
 * Declares no fields or providers of its own.
 */
public final class FuturesCTFollowerPnlFragment_MembersInjector
    implements MembersInjector<FuturesCTFollowerPnlFragment> {
  @Override
  public void injectMembers(FuturesCTFollowerPnlFragment instance) {
  }
}
