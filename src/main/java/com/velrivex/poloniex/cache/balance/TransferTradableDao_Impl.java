/*
 * Holds the transfer_tradable insert adapter and delete statement for PoloDatabase_Impl. The
 * constructor creates both on the same database it stores, so they share its connection and
 * transactions.
 */
package com.velrivex.poloniex.cache.balance;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

public final class TransferTradableDao_Impl implements TransferTradableDao {
  public final PoloDatabase_Impl database;

  public final EntityInsertionAdapter insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public TransferTradableDao_Impl(PoloDatabase_Impl database) {
    this.database = database;
    this.insertionAdapter = new TransferTradableDao_Impl$1(database);
    this.deleteStatement = new TransferTradableDao_Impl$2(database);
  }
}
