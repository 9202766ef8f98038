/*
 * Dagger members injector for FuturePositionHistoryFragment; injectMembers changes nothing on the
 * instance, so member injection is a no-op.
 */
package com.obvator.poloniex.main.activity.cm.future;

import dagger.MembersInjector;

public final class FuturePositionHistoryFragment_MembersInjector implements MembersInjector<FuturePositionHistoryFragment> {
  @Override
  public void injectMembers(FuturePositionHistoryFragment instance) {
    // No members to inject.
  }
}
