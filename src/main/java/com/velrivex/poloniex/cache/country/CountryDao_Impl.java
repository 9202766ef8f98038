/*
 * Builds the country insert adapter and delete statement on the given database without keeping
 * either.
 */
package com.velrivex.poloniex.cache.country;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

public final class CountryDao_Impl implements CountryDao {
  public CountryDao_Impl(PoloDatabase_Impl database) {
    new CountryDao_Impl$1(database);
    new CountryDao_Impl$2(database);
  }
}
