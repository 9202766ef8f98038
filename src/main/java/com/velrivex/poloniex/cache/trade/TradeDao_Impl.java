/*
 * Trade DAO that keeps the database, an insertion adapter and a clear-all statement, all built at
 * construction. deleteTrades hands a TradeDao_Impl$4 to Completable.fromCallable, and when the
 * Completable is subscribed it reads database and __preparedStmtOfClear through this object.
 * __mapTradeEntity turns the current cursor row into a TradeEntity. It looks up columns by name
 * and converts the stored text and numbers back into typed values.
 */
package com.velrivex.poloniex.cache.trade;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.velrivex.poloniex.cache.db.PoloDatabase_Impl;
import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter;
import com.velrivex.poloniex.cache.db.converter.DateConverter;
import com.velrivex.poloniex.cache.db.converter.TradeCategoryConverter;
import com.velrivex.poloniex.cache.db.converter.TradeTypeConverter;
import com.velrivex.poloniex.domain.model.TradeCategory;
import com.velrivex.poloniex.domain.model.TradeType;

import io.reactivex.Completable;

import java.math.BigDecimal;
import java.util.Date;

public final class TradeDao_Impl implements TradeDao {
  /**
   * Shared with TradeDao_Impl$4, which begins and ends its transactions on it.
   */
  public final PoloDatabase_Impl database;

  /**
   * A TradeDao_Impl$1, which writes trades with INSERT OR IGNORE.
   */
  public final EntityInsertionAdapter __insertionAdapterOftradeEntity;

  /**
   * A TradeDao_Impl$2, which deletes all trades; the same instance is acquired and released for
   * every clear.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public TradeDao_Impl(PoloDatabase_Impl database) {
    this.database = database;
    this.__insertionAdapterOftradeEntity = new TradeDao_Impl$1(database);
    this.__preparedStmtOfClear = new TradeDao_Impl$2(database);
  }

  @Override
  public Completable deleteTrades() {
    // Nothing is deleted when this returns. The Callable runs on each subscription, so subscribing
    // twice clears the table twice.
    return Completable.fromCallable(new TradeDao_Impl$4(this));
  }

  /**
   * Reads only the row the cursor is already on and never moves the cursor, so the caller must
   * position it first.
   */
  public static TradeEntity __mapTradeEntity(TradeDao_Impl tradeDao_Impl, Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and that field then stays
    // null. For example, a cursor holding only currencyPair and rate yields an entity with the
    // other seven fields null.
    final int _cursorIndexOfCurrencyPair = cursor.getColumnIndex("currencyPair");
    final int _cursorIndexOfTradeNumber = cursor.getColumnIndex("tradeNumber");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfRate = cursor.getColumnIndex("rate");
    final int _cursorIndexOfAmount = cursor.getColumnIndex("amount");
    final int _cursorIndexOfTotal = cursor.getColumnIndex("total");
    final int _cursorIndexOfDate = cursor.getColumnIndex("date");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfFee = cursor.getColumnIndex("fee");
    final String _tmpCurrencyPair;
    if (_cursorIndexOfCurrencyPair == -1) {
      _tmpCurrencyPair = null;
    } else {
      _tmpCurrencyPair = cursor.getString(_cursorIndexOfCurrencyPair);
    }
    final String _tmpTradeNumber;
    if (_cursorIndexOfTradeNumber == -1) {
      _tmpTradeNumber = null;
    } else {
      _tmpTradeNumber = cursor.getString(_cursorIndexOfTradeNumber);
    }
    final TradeType _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      final String _tmp;
      // type, rate, amount, total and category are stored as text and go back through the
      // converters that the insertion adapter used to write them.
      _tmp = cursor.getString(_cursorIndexOfType);
      _tmpType = TradeTypeConverter.toTradeType(_tmp);
    }
    final BigDecimal _tmpRate;
    if (_cursorIndexOfRate == -1) {
      _tmpRate = null;
    } else {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfRate);
      _tmpRate = BigDecimalConverter.toBigDecimal(_tmp_1);
    }
    final BigDecimal _tmpAmount;
    if (_cursorIndexOfAmount == -1) {
      _tmpAmount = null;
    } else {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfAmount);
      _tmpAmount = BigDecimalConverter.toBigDecimal(_tmp_2);
    }
    final BigDecimal _tmpTotal;
    if (_cursorIndexOfTotal == -1) {
      _tmpTotal = null;
    } else {
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfTotal);
      _tmpTotal = BigDecimalConverter.toBigDecimal(_tmp_3);
    }
    final Date _tmpDate;
    if (_cursorIndexOfDate == -1) {
      _tmpDate = null;
    } else {
      // date is read with getLong, matching the bindLong used on insert, and is then converted by
      // DateConverter.
      _tmpDate = DateConverter.toDate(cursor.getLong(_cursorIndexOfDate));
    }
    final TradeCategory _tmpCategory;
    if (_cursorIndexOfCategory == -1) {
      _tmpCategory = null;
    } else {
      final String _tmp_5;
      _tmp_5 = cursor.getString(_cursorIndexOfCategory);
      _tmpCategory = TradeCategoryConverter.toTradeCategory(_tmp_5);
    }
    final String _tmpFee;
    if (_cursorIndexOfFee == -1) {
      _tmpFee = null;
    } else {
      _tmpFee = cursor.getString(_cursorIndexOfFee);
    }
    // The arguments follow the column order of the trade insert statement.
    final TradeEntity _result = new TradeEntity(_tmpCurrencyPair,_tmpTradeNumber,_tmpType,_tmpRate,_tmpAmount,_tmpTotal,_tmpDate,_tmpCategory,_tmpFee);
    return _result;
  }
}
