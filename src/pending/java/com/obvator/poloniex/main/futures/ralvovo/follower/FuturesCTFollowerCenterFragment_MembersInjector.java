package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

/**
 * Declares no fields or providers of its own.
 */
public final class FuturesCTFollowerCenterFragment_MembersInjector
    implements MembersInjector<FuturesCTFollowerCenterFragment> {
  @Override
  public void injectMembers(FuturesCTFollowerCenterFragment instance) {
  }
}
