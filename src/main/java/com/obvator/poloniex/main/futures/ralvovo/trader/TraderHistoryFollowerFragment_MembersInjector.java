/*
 * Dagger members injector for TraderHistoryFollowerFragment; injectMembers is empty and sets no
 * fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderHistoryFollowerFragment_MembersInjector implements MembersInjector<TraderHistoryFollowerFragment> {
  @Override
  public void injectMembers(TraderHistoryFollowerFragment instance) {
  }
}
