/*
 * A stateless Callable whose call() throws instead of returning a Void result.
 */
package com.velrivex.poloniex.cache.favorites;

import java.util.concurrent.Callable;

class FavoriteCurrencyDao_Impl$7
  implements Callable<Void>
{
  @Override
  public final Void call()
  {
    throw null;
  }
}
