package com.velrivex.poloniex.cache.currency;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

public final class CurrencyDao_Impl implements CurrencyDao {
  public CurrencyDao_Impl(PoloDatabase_Impl database) {
    new CurrencyDao_Impl$1(database);
    new CurrencyDao_Impl$2(database);
  }
}
