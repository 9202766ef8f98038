package com.obvator.poloniex.main.futures.trade.selleza.position;

import dagger.MembersInjector;

/**
 * Dagger members injector for FuturesSelleZaPositionFragment; it declares no fields of its own.
 */
public final class FuturesSelleZaPositionFragment_MembersInjector
        implements MembersInjector<FuturesSelleZaPositionFragment> {

  /**
   * No members are injected; this method does nothing.
   */
  @Override
  public void injectMembers(FuturesSelleZaPositionFragment instance) {
  }
}
