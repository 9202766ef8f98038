package com.obvator.poloniex.main.futures.trade;

import dagger.MembersInjector;

/**
 * Dagger calls this on an already constructed controller, and it leaves the instance unchanged.
 */
public final class FutureTradeController_MembersInjector implements MembersInjector<FutureTradeController> {
  // The controller has no injected members.
  @Override
  public void injectMembers(FutureTradeController instance) {
  }
}
