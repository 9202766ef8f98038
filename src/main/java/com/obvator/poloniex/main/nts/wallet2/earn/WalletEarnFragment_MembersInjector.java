/*
 * Dagger members injector for WalletEarnFragment; injectMembers leaves the instance unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.earn;

import dagger.MembersInjector;

public final class WalletEarnFragment_MembersInjector implements MembersInjector<WalletEarnFragment> {
  @Override
  public void injectMembers(WalletEarnFragment instance) {
  }
}
