/*
 * Dagger members injector for FollowerFragment; injectMembers is empty and sets no fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class FollowerFragment_MembersInjector implements MembersInjector<FollowerFragment> {
  @Override
  public void injectMembers(FollowerFragment instance) {
  }
}
