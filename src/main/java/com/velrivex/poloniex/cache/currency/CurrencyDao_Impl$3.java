/*
 * Carries out insertAll by inserting the whole list in one transaction. Either every entity is
 * written, or nothing is kept if one insert throws.
 */
package com.velrivex.poloniex.cache.currency;

import java.util.List;
import java.util.concurrent.Callable;

class CurrencyDao_Impl$3 implements Callable<Void> {
  public final CurrencyDao_Impl owner;

  public final List<CurrencyEntity> list;

  public CurrencyDao_Impl$3(CurrencyDao_Impl owner, List<CurrencyEntity> list) {
    this.owner = owner;
    this.list = list;
  }

  @Override
  public final Void call() {
    owner.__db.beginTransaction();
    try {
      owner.__insertionAdapterOfCurrencyEntity.insert(list);
      // Reached only when all inserts succeed; otherwise endTransaction rolls the batch back.
      owner.__db.setTransactionSuccessful();
      return null;
    } finally {
      owner.__db.endTransaction();
    }
  }
}
