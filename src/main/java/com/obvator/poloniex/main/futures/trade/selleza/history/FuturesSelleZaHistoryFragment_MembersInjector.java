package com.obvator.poloniex.main.futures.trade.selleza.history;

import dagger.MembersInjector;

/**
 * Dagger members injector for FuturesSelleZaHistoryFragment; it declares no fields of its own.
 */
public final class FuturesSelleZaHistoryFragment_MembersInjector
        implements MembersInjector<FuturesSelleZaHistoryFragment> {

  /**
   * No members are injected; this method does nothing.
   */
  @Override
  public void injectMembers(FuturesSelleZaHistoryFragment instance) {
  }
}
