/*
 * Provides the Dagger members-injection step for WithdrawalDetailFragment; it injects nothing and
 * leaves the instance unchanged.
 */
package com.obvator.poloniex.main.activity.cm.wallet;

import dagger.MembersInjector;

public final class WithdrawalDetailFragment_MembersInjector
    implements MembersInjector<WithdrawalDetailFragment> {
  @Override
  public void injectMembers(WithdrawalDetailFragment instance) {
  }
}
