package com.obvator.poloniex.main.nts.trade.assets;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector for TradeAssetsController; declares no fields or methods.
 */
public final class TradeAssetsController_MembersInjector implements MembersInjector<TradeAssetsController> {
  @Override
  public void injectMembers(TradeAssetsController instance) {
  }
}
