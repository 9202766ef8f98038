/*
 * A Callable whose call method throws a NullPointerException by throwing null.
 */
package com.velrivex.poloniex.cache.trade;

import java.util.concurrent.Callable;

class TradeDao_Impl$3 implements Callable {
  @Override
  public Object call() {
    throw null;
  }
}
