package com.obvator.poloniex.main.futures.trade.selleza;

import dagger.MembersInjector;

/**
 * Dagger members injector for FuturesSelleZaFragment; it declares no fields of its own.
 */
public final class FuturesSelleZaFragment_MembersInjector implements MembersInjector<FuturesSelleZaFragment> {

  /**
   * No members are injected; this method does nothing.
   */
  @Override
  public void injectMembers(FuturesSelleZaFragment instance) {
  }
}
