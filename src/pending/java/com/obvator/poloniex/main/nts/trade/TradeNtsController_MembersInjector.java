package com.obvator.poloniex.main.nts.trade;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for TradeNtsController; declares no fields or methods.
 */
public final class TradeNtsController_MembersInjector implements MembersInjector<TradeNtsController> {
  @Override
  public void injectMembers(TradeNtsController instance) {
  }
}
