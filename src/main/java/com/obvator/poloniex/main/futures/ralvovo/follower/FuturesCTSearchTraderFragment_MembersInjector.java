/*
 * Dagger members injector for FuturesCTSearchTraderFragment; injectMembers is empty and sets no
 * fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import dagger.MembersInjector;

public final class FuturesCTSearchTraderFragment_MembersInjector implements MembersInjector<FuturesCTSearchTraderFragment> {
  @Override
  public void injectMembers(FuturesCTSearchTraderFragment instance) {
  }
}
