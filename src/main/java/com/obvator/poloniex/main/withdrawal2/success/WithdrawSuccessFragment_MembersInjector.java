/*
 * Dagger MembersInjector for WithdrawSuccessFragment; injectMembers does nothing, leaving the
 * fragment exactly as it was constructed.
 */
package com.obvator.poloniex.main.withdrawal2.success;

import dagger.MembersInjector;

public final class WithdrawSuccessFragment_MembersInjector implements MembersInjector<WithdrawSuccessFragment> {
  @Override
  public void injectMembers(WithdrawSuccessFragment instance) {
  }
}
