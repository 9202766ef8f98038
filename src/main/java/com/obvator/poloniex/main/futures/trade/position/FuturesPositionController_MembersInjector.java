/*
 * Satisfies Dagger's MembersInjector contract for FuturesPositionController; injectMembers leaves
 * the instance unchanged.
 */
package com.obvator.poloniex.main.futures.trade.position;

import dagger.MembersInjector;

public final class FuturesPositionController_MembersInjector implements MembersInjector<FuturesPositionController> {

  @Override
  public void injectMembers(FuturesPositionController instance) {
  }
}
