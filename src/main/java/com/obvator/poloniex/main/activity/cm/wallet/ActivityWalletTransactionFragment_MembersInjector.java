/*
 * Provides the Dagger members-injection step for ActivityWalletTransactionFragment; it injects
 * nothing and leaves the instance unchanged.
 */
package com.obvator.poloniex.main.activity.cm.wallet;

import dagger.MembersInjector;

public final class ActivityWalletTransactionFragment_MembersInjector
    implements MembersInjector<ActivityWalletTransactionFragment> {
  @Override
  public void injectMembers(ActivityWalletTransactionFragment instance) {
  }
}
