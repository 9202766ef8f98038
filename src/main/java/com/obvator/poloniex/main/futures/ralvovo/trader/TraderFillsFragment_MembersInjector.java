/*
 * Dagger members injector for TraderFillsFragment; injectMembers is empty and sets no fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderFillsFragment_MembersInjector implements MembersInjector<TraderFillsFragment> {
  @Override
  public void injectMembers(TraderFillsFragment instance) {
  }
}
