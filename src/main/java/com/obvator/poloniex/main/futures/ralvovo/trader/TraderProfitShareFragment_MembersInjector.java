/*
 * Dagger members injector for TraderProfitShareFragment; injectMembers is empty and sets no
 * fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderProfitShareFragment_MembersInjector implements MembersInjector<TraderProfitShareFragment> {
  @Override
  public void injectMembers(TraderProfitShareFragment instance) {
  }
}
