/*
 * Dagger members injector for TraderCurrentFollowerFragment; injectMembers is empty and sets no
 * fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderCurrentFollowerFragment_MembersInjector implements MembersInjector<TraderCurrentFollowerFragment> {
  @Override
  public void injectMembers(TraderCurrentFollowerFragment instance) {
  }
}
