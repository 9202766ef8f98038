/*
 * Serves as Dagger's MembersInjector for the close-position dialog activity; injectMembers sets
 * nothing on the instance.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.dialog;

import dagger.MembersInjector;

public final class TraderClosePositionDialogActivity_MembersInjector
    implements MembersInjector<TraderClosePositionDialogActivity> {

  @Override
  public void injectMembers(TraderClosePositionDialogActivity instance) {
  }
}
