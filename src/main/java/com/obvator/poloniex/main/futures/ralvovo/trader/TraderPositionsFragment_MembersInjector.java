/*
 * Dagger members injector for TraderPositionsFragment; injectMembers is empty and sets no fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderPositionsFragment_MembersInjector implements MembersInjector<TraderPositionsFragment> {
  @Override
  public void injectMembers(TraderPositionsFragment instance) {
  }
}
