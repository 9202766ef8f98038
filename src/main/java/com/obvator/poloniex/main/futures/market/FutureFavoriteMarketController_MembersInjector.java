/*
 * Dagger members injector for FutureFavoriteMarketController whose injectMembers body is empty, so
 * nothing is injected.
 */
package com.obvator.poloniex.main.futures.market;

import dagger.MembersInjector;

public final class FutureFavoriteMarketController_MembersInjector
    implements MembersInjector<FutureFavoriteMarketController> {

  @Override
  public void injectMembers(FutureFavoriteMarketController instance) {
  }
}
