/*
 * Dagger member injector for WalletOverviewFragment; its empty injectMembers leaves every instance
 * unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.overview;

import dagger.MembersInjector;

public final class WalletOverviewFragment_MembersInjector
    implements MembersInjector<WalletOverviewFragment> {
  @Override
  public void injectMembers(WalletOverviewFragment instance) {
  }
}
