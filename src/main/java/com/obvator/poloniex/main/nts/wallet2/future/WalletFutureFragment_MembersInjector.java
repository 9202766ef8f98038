/*
 * Dagger member injector for WalletFutureFragment; its empty injectMembers leaves every instance
 * unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.future;

import dagger.MembersInjector;

public final class WalletFutureFragment_MembersInjector
    implements MembersInjector<WalletFutureFragment> {
  @Override
  public void injectMembers(WalletFutureFragment instance) {
  }
}
