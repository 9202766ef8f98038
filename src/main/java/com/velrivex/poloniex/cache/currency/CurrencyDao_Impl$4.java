package com.velrivex.poloniex.cache.currency;

import java.util.concurrent.Callable;

class CurrencyDao_Impl$4 implements Callable {
  @Override
  public final Object call() {
    throw null;
  }
}
