/*
 * A Callable typed to yield a non-null list of tradable future entities for a caller to run later.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

class TradableFutureDao_Impl$3 implements Callable<List<TradableFutureEntity>> {
  @NonNull
  @Override
  public final List<TradableFutureEntity> call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
