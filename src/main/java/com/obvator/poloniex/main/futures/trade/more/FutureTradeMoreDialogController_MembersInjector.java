/*
 * Dagger members injector for FutureTradeMoreDialogController. injectMembers is empty, so calling
 * it leaves the controller unchanged.
 */
package com.obvator.poloniex.main.futures.trade.more;

import dagger.MembersInjector;

public final class FutureTradeMoreDialogController_MembersInjector implements MembersInjector<FutureTradeMoreDialogController> {

  @Override
  public void injectMembers(FutureTradeMoreDialogController instance) {
  }
}
