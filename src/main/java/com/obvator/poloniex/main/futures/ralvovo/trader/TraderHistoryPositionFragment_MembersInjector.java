/*
 * Dagger members injector for TraderHistoryPositionFragment; injectMembers is empty and sets no
 * fields. The instance is left untouched.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderHistoryPositionFragment_MembersInjector implements MembersInjector<TraderHistoryPositionFragment> {
  @Override
  public void injectMembers(TraderHistoryPositionFragment instance) {
  }
}
