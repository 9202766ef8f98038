package com.obvator.poloniex.main.nts.trade;

import dagger.MembersInjector;

/**
 * Members injector for TradeNtsController; injectMembers leaves the instance unchanged.
 */
public final class TradeNtsController_MembersInjector implements MembersInjector<TradeNtsController> {
  @Override
  public void injectMembers(TradeNtsController instance) {
  }
}
