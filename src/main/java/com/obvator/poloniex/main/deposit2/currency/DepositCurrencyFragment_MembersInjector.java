/*
 * Dagger members injector for the deposit currency fragment; injectMembers writes no fields.
 */
package com.obvator.poloniex.main.deposit2.currency;

import dagger.MembersInjector;

public final class DepositCurrencyFragment_MembersInjector implements MembersInjector<DepositCurrencyFragment> {
  @Override
  public void injectMembers(DepositCurrencyFragment instance) {
  }
}
