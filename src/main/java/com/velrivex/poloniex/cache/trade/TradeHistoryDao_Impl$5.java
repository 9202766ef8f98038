/*
 * A Callable whose call and finalize methods both throw a NullPointerException by throwing null.
 */
package com.velrivex.poloniex.cache.trade;

import java.util.concurrent.Callable;

class TradeHistoryDao_Impl$5 implements Callable {
  @Override
  public Object call() {
    throw null;
  }

  @Override
  public final void finalize() {
    throw null;
  }
}
