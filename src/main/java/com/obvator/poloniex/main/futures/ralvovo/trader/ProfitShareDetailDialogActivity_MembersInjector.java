/*
 * Dagger members injector for ProfitShareDetailDialogActivity; injectMembers is empty and sets no
 * fields.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader;

import dagger.MembersInjector;

public final class ProfitShareDetailDialogActivity_MembersInjector implements MembersInjector<ProfitShareDetailDialogActivity> {
  @Override
  public void injectMembers(ProfitShareDetailDialogActivity instance) {
  }
}
