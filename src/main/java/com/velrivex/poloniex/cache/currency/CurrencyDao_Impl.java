/*
 * Gives Room access to the currency table through PoloDatabase_Impl and returns RxJava types.
 * insertAll and deleteAll return lazy Completables that run the transactions in CurrencyDao_Impl$3
 * and $4. getAll returns a Flowable that queries again through $5 each time the table changes. The
 * helper classes read the public fields directly. The static helpers fix the row format shared
 * with the insert adapter: flags as 0 or 1, childChains as one comma-joined string, and missing
 * columns read as null or 0.
 */
package com.velrivex.poloniex.cache.currency;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CurrencyDao_Impl implements CurrencyDao {
  public final PoloDatabase_Impl __db;

  public final EntityInsertionAdapter<CurrencyEntity> __insertionAdapterOfCurrencyEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrencyDao_Impl(PoloDatabase_Impl database) {
    this.__db = database;
    this.__insertionAdapterOfCurrencyEntity = new CurrencyDao_Impl$1(database);
    this.__preparedStmtOfDeleteAll = new CurrencyDao_Impl$2(database);
  }

  // childChains is one TEXT column holding the codes joined by commas; null stays null.
  static String joinChains(List<String> chains) {
    return chains == null ? null : String.join(",", chains);
  }

  /**
   * Reverses joinChains. "A,B" becomes [A, B], and an empty string becomes an empty list rather
   * than [""], so an empty list comes back unchanged. String.split drops trailing empty strings,
   * so "A," reads back as [A].
   */
  static List<String> splitChains(String chains) {
    if (chains == null) {
      return null;
    }
    return chains.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(chains.split(",")));
  }

  private static String string(Cursor cursor, String column) {
    final int index = cursor.getColumnIndex(column);
    // The isNull check keeps SQL NULL away from getString, and an absent column (index -1) also
    // yields null.
    return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static int integer(Cursor cursor, String column) {
    final int index = cursor.getColumnIndex(column);
    // An absent column reads as 0, so flag reports false for it.
    return index == -1 ? 0 : cursor.getInt(index);
  }

  private static boolean flag(Cursor cursor, String column) {
    return integer(cursor, column) != 0;
  }

  static CurrencyEntity entityFromCursor(Cursor c) {
    // The value for each column is found by name, so the column order of SELECT * does not matter.
    // The arguments follow the same order as the insert's column list.
    return new CurrencyEntity(integer(c, "id"), string(c, "code"), string(c, "name"),
        flag(c, "requiresPaymentId"), string(c, "paymentIdName"), integer(c, "minConf"),
        flag(c, "disabled"), flag(c, "frozen"), flag(c, "canDeposit"), flag(c, "canWithdraw"),
        flag(c, "isGeofenced"), string(c, "depositDisclosureUrl"),
        string(c, "specialInstructionsDeposit"), string(c, "specialInstructionsWithdrawal"),
        string(c, "specialInstructionsDepositLabel"), flag(c, "delisted"),
        string(c, "currencyType"), string(c, "depositAddress"), string(c, "hexColor"),
        string(c, "parentChain"), flag(c, "isChildChain"), splitChains(string(c, "childChains")),
        flag(c, "isMultiChain"), string(c, "blockchain"), string(c, "tokenContractAddress"),
        string(c, "tokenContractUrl"), flag(c, "depositDisabled"), flag(c, "withdrawalDisabled"));
  }

  @Override
  public Completable insertAll(List<CurrencyEntity> currencies) {
    // Nothing is inserted until the Completable is subscribed, and each subscription inserts the
    // list again.
    return Completable.fromCallable(new CurrencyDao_Impl$3(this, currencies));
  }

  @Override
  public Flowable<List<CurrencyEntity>> getAll() {
    final String _sql = "SELECT * FROM currency";
    // The query takes zero bind arguments. It is released by the finalize method of
    // CurrencyDao_Impl$5, not here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the currency table outside any transaction, where false is the inTransaction flag.
    // Each change makes RxRoom run $5 again and emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[] {"currency"}, new CurrencyDao_Impl$5(this, _statement));
  }

  @Override
  public Completable deleteAll() {
    // Lazy, like insertAll: the table is emptied only when the Completable is subscribed.
    return Completable.fromCallable(new CurrencyDao_Impl$4(this));
  }
}
