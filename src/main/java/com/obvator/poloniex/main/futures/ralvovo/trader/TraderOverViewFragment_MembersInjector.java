/*
 * Dagger members injector for TraderOverViewFragment; injectMembers is empty and sets no fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderOverViewFragment_MembersInjector implements MembersInjector<TraderOverViewFragment> {
  @Override
  public void injectMembers(TraderOverViewFragment instance) {
  }
}
