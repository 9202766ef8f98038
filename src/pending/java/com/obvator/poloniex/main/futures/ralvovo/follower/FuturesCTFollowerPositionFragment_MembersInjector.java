package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

/**
 * Declares no fields or providers of its own.
 */
public final class FuturesCTFollowerPositionFragment_MembersInjector
    implements MembersInjector<FuturesCTFollowerPositionFragment> {
  @Override
  public void injectMembers(FuturesCTFollowerPositionFragment instance) {
  }
}
