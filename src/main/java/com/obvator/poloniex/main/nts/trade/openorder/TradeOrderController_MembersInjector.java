package com.obvator.poloniex.main.nts.trade.openorder;

import dagger.MembersInjector;

/**
 * Members injector for TradeOrderController; injectMembers leaves the instance unchanged.
 */
public final class TradeOrderController_MembersInjector
    implements MembersInjector<TradeOrderController> {
  @Override
  public void injectMembers(TradeOrderController instance) {
  }
}
