/*
 * Dagger members injector for the whitelist coin activity; injectMembers leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import dagger.MembersInjector;

public final class WhitelistCoinActivity_MembersInjector implements
    MembersInjector<WhitelistCoinActivity> {
  @Override
  public void injectMembers(WhitelistCoinActivity instance) {}
}
