/*
 * Dagger members injector for the whitelist coin search fragment; injectMembers leaves the
 * instance unchanged.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import dagger.MembersInjector;

public final class WhitelistCoinSearchFragment_MembersInjector implements MembersInjector<WhitelistCoinSearchFragment> {
  @Override
  public void injectMembers(WhitelistCoinSearchFragment instance) {
  }
}
