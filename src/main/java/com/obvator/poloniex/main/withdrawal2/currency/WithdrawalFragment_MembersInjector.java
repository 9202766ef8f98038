/*
 * Dagger MembersInjector for WithdrawalFragment; its empty injectMembers sets nothing.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import dagger.MembersInjector;

public final class WithdrawalFragment_MembersInjector implements MembersInjector<WithdrawalFragment> {
  @Override
  public void injectMembers(WithdrawalFragment instance) {
  }
}
