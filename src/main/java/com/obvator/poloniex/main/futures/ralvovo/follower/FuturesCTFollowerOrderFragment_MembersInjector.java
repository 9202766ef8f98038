/*
 * Injection is a no-op here: the order fragment passed to injectMembers is neither read nor
 * modified.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

public final class FuturesCTFollowerOrderFragment_MembersInjector
    implements MembersInjector<FuturesCTFollowerOrderFragment> {

  @Override
  public void injectMembers(FuturesCTFollowerOrderFragment instance) {
  }
}
