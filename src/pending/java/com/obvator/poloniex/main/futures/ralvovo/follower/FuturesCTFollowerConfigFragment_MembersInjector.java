package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

/**
 * Declares no fields or providers of its own.
 */
public final class FuturesCTFollowerConfigFragment_MembersInjector
    implements MembersInjector<FuturesCTFollowerConfigFragment> {
  @Override
  public void injectMembers(FuturesCTFollowerConfigFragment instance) {
  }
}
