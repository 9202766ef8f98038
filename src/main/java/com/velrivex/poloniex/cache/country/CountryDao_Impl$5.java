/*
 * Callable whose call and finalize both raise NullPointerException through throw null.
 */
package com.velrivex.poloniex.cache.country;

import java.util.concurrent.Callable;

class CountryDao_Impl$5 implements Callable {
  @Override
  public final Object call() {
    throw null;
  }

  @Override
  public final void finalize() {
    throw null;
  }
}
