/*
 * Dagger members injector for FutureMarketController; injectMembers is empty and injects nothing.
 */
package com.obvator.poloniex.main.futures.market;

import dagger.MembersInjector;

public final class FutureMarketController_MembersInjector implements MembersInjector<FutureMarketController> {

  @Override
  public void injectMembers(FutureMarketController instance) {
  }
}
