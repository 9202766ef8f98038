package com.obvator.poloniex.main.futures.trade.selleza.position;

import dagger.MembersInjector;

/**
 * Dagger members injector for FuturesSelleZaPositionFragment; it declares no fields of its own.
 */
public final class FuturesSelleZaPositionFragment_MembersInjector
        implements MembersInjector<FuturesSelleZaPositionFragment> {
  @Override
  public void injectMembers(FuturesSelleZaPositionFragment instance) {
  }
}
