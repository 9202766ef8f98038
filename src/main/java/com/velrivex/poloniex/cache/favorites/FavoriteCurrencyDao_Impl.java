/*
 * Implements FavoriteCurrencyDao for market_favorites; the constructor builds the insert,
 * delete-by-name and delete-all statement helpers against the given database.
 */
package com.velrivex.poloniex.cache.favorites;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

public final class FavoriteCurrencyDao_Impl
  implements FavoriteCurrencyDao
{
  public FavoriteCurrencyDao_Impl(PoloDatabase_Impl paramPoloDatabase_Impl)
  {
    new FavoriteCurrencyDao_Impl$1(paramPoloDatabase_Impl);
    new FavoriteCurrencyDao_Impl$2(paramPoloDatabase_Impl);
    new FavoriteCurrencyDao_Impl$3(paramPoloDatabase_Impl);
  }
}
