/*
 * Provides the Dagger members-injection step for ActivityWalletTransferFragment; it injects
 * nothing and leaves the instance unchanged.
 */
package com.obvator.poloniex.main.activity.cm.wallet;

import dagger.MembersInjector;

public final class ActivityWalletTransferFragment_MembersInjector
    implements MembersInjector<ActivityWalletTransferFragment> {
  @Override
  public void injectMembers(ActivityWalletTransferFragment instance) {
  }
}
