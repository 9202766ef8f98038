/*
 * Callable whose call raises a NullPointerException, since throw null throws one.
 */
package com.velrivex.poloniex.cache.balance;

import java.util.concurrent.Callable;

class TransferTradableDao_Impl$4 implements Callable {
  @Override
  public final Object call() {
    throw null;
  }
}
