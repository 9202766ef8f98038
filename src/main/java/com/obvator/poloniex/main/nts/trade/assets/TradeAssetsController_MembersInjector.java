package com.obvator.poloniex.main.nts.trade.assets;

import dagger.MembersInjector;

/**
 * Members injector for TradeAssetsController; injectMembers leaves the instance unchanged.
 */
public final class TradeAssetsController_MembersInjector implements MembersInjector<TradeAssetsController> {
  @Override
  public void injectMembers(TradeAssetsController instance) {
  }
}
