/*
 * A Callable that holds no state and yields no result: both call() and finalize() throw.
 */
package com.velrivex.poloniex.cache.favorites;

import java.util.concurrent.Callable;

class FavoriteCurrencyDao_Impl$8
  implements Callable
{
  @Override
  public final void finalize()
  {
    throw null;
  }
  
  @Override
  public final Object call()
  {
    throw null;
  }
}
