/*
 * Dagger members injector for TraderOpenOrderFragment; injectMembers is empty and sets no fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderOpenOrderFragment_MembersInjector implements MembersInjector<TraderOpenOrderFragment> {
  @Override
  public void injectMembers(TraderOpenOrderFragment instance) {
  }
}
