package com.velrivex.poloniex.cache.currency;

import java.util.concurrent.Callable;

class CurrencyDao_Impl$5 implements Callable {
  @Override
  public final Object call() {
    throw null;
  }

  @Override
  public final void finalize() {
    throw null;
  }
}
