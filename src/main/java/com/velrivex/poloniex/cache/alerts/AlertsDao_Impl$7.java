/*
 * A Callable typed to yield a single alert entity, annotated as possibly null, for a caller to run
 * later.
 */
package com.velrivex.poloniex.cache.alerts;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

class AlertsDao_Impl$7 implements Callable<AlertEntity> {
  @Nullable
  @Override
  public final AlertEntity call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
