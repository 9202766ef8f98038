/*
 * Dagger members injector for TraderPnlsFragment; injectMembers is empty and sets no fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderPnlsFragment_MembersInjector implements MembersInjector<TraderPnlsFragment> {
  @Override
  public void injectMembers(TraderPnlsFragment instance) {
  }
}
