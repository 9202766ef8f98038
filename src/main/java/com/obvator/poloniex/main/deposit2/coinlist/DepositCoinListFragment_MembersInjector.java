/*
 * Dagger members injector for the deposit coin-list fragment; injectMembers writes no fields.
 */
package com.obvator.poloniex.main.deposit2.coinlist;

import dagger.MembersInjector;

public final class DepositCoinListFragment_MembersInjector implements MembersInjector<DepositCoinListFragment> {
  @Override
  public void injectMembers(DepositCoinListFragment instance) {
  }
}
