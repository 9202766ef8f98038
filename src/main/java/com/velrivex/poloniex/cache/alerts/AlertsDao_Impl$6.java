package com.velrivex.poloniex.cache.alerts;

import java.util.concurrent.Callable;

/**
 * Second Long-valued task; calling it never yields a number.
 */
class AlertsDao_Impl$6 implements Callable<Long> {
  @Override
  public final Long call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
