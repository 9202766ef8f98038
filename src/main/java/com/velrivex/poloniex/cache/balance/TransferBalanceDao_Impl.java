/*
 * Gives Room access to the transfer_balance table through PoloDatabase_Impl. The constructor
 * builds an insertion adapter and a shared delete statement on the same database. deleteAll wraps
 * TransferBalanceDao_Impl$4 in a Completable, so no SQL runs until something subscribes. Each
 * subscription then runs the delete transaction once.
 */
package com.velrivex.poloniex.cache.balance;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;

public final class TransferBalanceDao_Impl implements TransferBalanceDao {
  /**
   * TransferBalanceDao_Impl$4 reads this field and deleteStatement directly to run its
   * transaction.
   */
  public final PoloDatabase_Impl database;

  public final EntityInsertionAdapter insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public TransferBalanceDao_Impl(PoloDatabase_Impl database) {
    this.database = database;
    this.insertionAdapter = new TransferBalanceDao_Impl$1(database);
    this.deleteStatement = new TransferBalanceDao_Impl$2(database);
  }

  // Reads the current cursor row; a missing column yields null.
  public static TransferBalanceEntity entityFromCursor(TransferBalanceDao_Impl dao, Cursor cursor) {
    // Columns are found by name, so the cursor's column order does not matter.
    int currencyIndex = cursor.getColumnIndex("currency");
    int exchangeIndex = cursor.getColumnIndex("exchange");
    int marginIndex = cursor.getColumnIndex("margin");
    int lendingIndex = cursor.getColumnIndex("lending");
    int futuresIndex = cursor.getColumnIndex("futures");
    // Example: a cursor selecting only currency and exchange yields an entity whose margin,
    // lending and futures are null.
    String currency = currencyIndex == -1 ? null : cursor.getString(currencyIndex);
    String exchange = exchangeIndex == -1 ? null : cursor.getString(exchangeIndex);
    String margin = marginIndex == -1 ? null : cursor.getString(marginIndex);
    String lending = lendingIndex == -1 ? null : cursor.getString(lendingIndex);
    String futures = futuresIndex != -1 ? cursor.getString(futuresIndex) : null;
    return new TransferBalanceEntity(currency, exchange, margin, lending, futures);
  }

  @Override
  public final Completable deleteAll() {
    return Completable.fromCallable(new TransferBalanceDao_Impl$4(this));
  }
}
