/*
 * A second Callable of the same shape, typed to yield one alert entity that may be null.
 */
package com.velrivex.poloniex.cache.alerts;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

class AlertsDao_Impl$8 implements Callable<AlertEntity> {
  @Nullable
  @Override
  public final AlertEntity call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
