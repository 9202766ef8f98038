/*
 * Provides the Dagger members-injection step for DepositDetailFragment; it injects nothing and
 * leaves the instance unchanged.
 */
package com.obvator.poloniex.main.activity.cm.wallet;

import dagger.MembersInjector;

public final class DepositDetailFragment_MembersInjector
    implements MembersInjector<DepositDetailFragment> {
  @Override
  public void injectMembers(DepositDetailFragment instance) {
  }
}
