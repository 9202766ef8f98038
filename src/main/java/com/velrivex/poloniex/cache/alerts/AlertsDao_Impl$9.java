/*
 * A Callable typed to yield a non-null list of alert entities, also overriding finalize.
 */
package com.velrivex.poloniex.cache.alerts;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

class AlertsDao_Impl$9 implements Callable<List<AlertEntity>> {
  @NonNull
  @Override
  public final List<AlertEntity> call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }

  @Override
  public final void finalize() {
    // The runtime ignores an exception thrown from finalize.
    throw null;
  }
}
