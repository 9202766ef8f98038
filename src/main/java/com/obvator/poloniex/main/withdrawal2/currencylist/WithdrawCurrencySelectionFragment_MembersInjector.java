/*
 * Dagger members injector for WithdrawCurrencySelectionFragment; injectMembers is empty, so
 * injecting through it sets no fields on the fragment.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist;

import dagger.MembersInjector;

public final class WithdrawCurrencySelectionFragment_MembersInjector implements MembersInjector<WithdrawCurrencySelectionFragment> {
  @Override
  public void injectMembers(WithdrawCurrencySelectionFragment instance) {
  }
}
