package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

/**
 * Declares no fields or providers of its own.
 */
public final class FuturesCTMyTraderFragment_MembersInjector
    implements MembersInjector<FuturesCTMyTraderFragment> {
  @Override
  public void injectMembers(FuturesCTMyTraderFragment instance) {
  }
}
