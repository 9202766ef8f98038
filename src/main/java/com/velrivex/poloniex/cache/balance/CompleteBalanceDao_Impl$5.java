/*
 * A Callable typed to yield a Long, with a finalize override whose thrown exception the runtime
 * ignores.
 */
package com.velrivex.poloniex.cache.balance;

import java.util.concurrent.Callable;

class CompleteBalanceDao_Impl$5 implements Callable<Long> {
  @Override
  public final Long call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }

  @Override
  public final void finalize() {
    throw null;
  }
}
