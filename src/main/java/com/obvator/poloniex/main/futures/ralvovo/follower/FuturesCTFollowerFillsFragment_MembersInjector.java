/*
 * Does no work; injectMembers leaves the fills fragment exactly as it was passed in.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

public final class FuturesCTFollowerFillsFragment_MembersInjector
    implements MembersInjector<FuturesCTFollowerFillsFragment> {

  @Override
  public void injectMembers(FuturesCTFollowerFillsFragment instance) {
  }
}
