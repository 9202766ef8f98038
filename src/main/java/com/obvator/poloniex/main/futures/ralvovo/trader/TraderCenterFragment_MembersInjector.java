/*
 * Dagger members injector for TraderCenterFragment; injectMembers is empty and sets no fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class TraderCenterFragment_MembersInjector implements MembersInjector<TraderCenterFragment> {
  @Override
  public void injectMembers(TraderCenterFragment instance) {
  }
}
