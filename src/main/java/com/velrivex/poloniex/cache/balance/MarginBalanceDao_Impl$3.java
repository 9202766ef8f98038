/*
 * A Callable typed to yield a non-null list of margin balance entities for a caller to run later.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

class MarginBalanceDao_Impl$3 implements Callable<List<MarginBalanceEntity>> {
  @NonNull
  @Override
  public final List<MarginBalanceEntity> call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
