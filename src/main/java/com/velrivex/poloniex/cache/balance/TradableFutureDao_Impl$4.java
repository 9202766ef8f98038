package com.velrivex.poloniex.cache.balance;

import java.util.concurrent.Callable;

/**
 * Long task; callers receive an exception, never a number.
 */
class TradableFutureDao_Impl$4 implements Callable<Long> {
  @Override
  public final Long call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
