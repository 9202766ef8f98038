/*
 * Dagger member injector for WalletGridFragment; its empty injectMembers leaves every instance
 * unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.grid;

import dagger.MembersInjector;

public final class WalletGridFragment_MembersInjector
    implements MembersInjector<WalletGridFragment> {
  @Override
  public void injectMembers(WalletGridFragment instance) {
  }
}
