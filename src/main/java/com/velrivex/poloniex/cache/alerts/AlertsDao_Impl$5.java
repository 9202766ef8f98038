package com.velrivex.poloniex.cache.alerts;

import java.util.concurrent.Callable;

/**
 * Long-valued task; anyone waiting on its result receives an exception.
 */
class AlertsDao_Impl$5 implements Callable<Long> {
  @Override
  public final Long call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
