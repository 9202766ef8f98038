/*
 * Has no members to fill: injectMembers returns immediately without touching the detail fragment
 * passed in.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

public final class FuturesCTFollowerDetailFragment_MembersInjector
    implements MembersInjector<FuturesCTFollowerDetailFragment> {

  @Override
  public void injectMembers(FuturesCTFollowerDetailFragment instance) {
  }
}
