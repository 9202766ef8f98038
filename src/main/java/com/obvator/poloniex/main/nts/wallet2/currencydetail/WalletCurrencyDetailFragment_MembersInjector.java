/*
 * Dagger members injector for WalletCurrencyDetailFragment; injectMembers performs no injection
 * and leaves the instance unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail;

import dagger.MembersInjector;

public final class WalletCurrencyDetailFragment_MembersInjector implements MembersInjector<WalletCurrencyDetailFragment> {
  @Override
  public void injectMembers(WalletCurrencyDetailFragment instance) {
  }
}
