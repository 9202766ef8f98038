/*
 * Satisfies Dagger's MembersInjector contract for FuturesOrderController; injectMembers leaves the
 * instance unchanged.
 */
package com.obvator.poloniex.main.futures.trade.order;

import dagger.MembersInjector;

public final class FuturesOrderController_MembersInjector implements MembersInjector<FuturesOrderController> {

  @Override
  public void injectMembers(FuturesOrderController instance) {
  }
}
