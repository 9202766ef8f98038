package com.obvator.poloniex.main.nts.trade.openorder;

import dagger.MembersInjector;

/**
 * Declares no fields or methods, so nothing is injected into TradeOrderController here.
 */
public final class TradeOrderController_MembersInjector
    implements MembersInjector<TradeOrderController> {
  @Override
  public void injectMembers(TradeOrderController instance) {
  }
}
