/*
 * Implements Dagger's MembersInjector for WithdrawalHistoryDurationFragment; the empty
 * injectMembers sets nothing on the instance.
 */
package com.obvator.poloniex.main.withdrawal2.currency;

import dagger.MembersInjector;

public final class WithdrawalHistoryDurationFragment_MembersInjector implements MembersInjector<WithdrawalHistoryDurationFragment> {
  @Override
  public void injectMembers(WithdrawalHistoryDurationFragment instance) {
  }
}
