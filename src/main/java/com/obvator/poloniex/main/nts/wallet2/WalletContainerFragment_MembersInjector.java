/*
 * Dagger members injector for WalletContainerFragment; injectMembers leaves the instance
 * unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2;

import dagger.MembersInjector;

public final class WalletContainerFragment_MembersInjector implements MembersInjector<WalletContainerFragment> {
  @Override
  public void injectMembers(WalletContainerFragment instance) {
  }
}
