/*
 * Room insertion adapter that writes a TradeEntity into the trade table. It binds nine columns in
 * the order of the insert statement and turns typed fields into text or a long through the
 * converters.
 */
package com.velrivex.poloniex.cache.trade;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrivex.poloniex.cache.db.converter.BigDecimalConverter;
import com.velrivex.poloniex.cache.db.converter.DateConverter;
import com.velrivex.poloniex.cache.db.converter.TradeCategoryConverter;
import com.velrivex.poloniex.cache.db.converter.TradeTypeConverter;

class TradeDao_Impl$1 extends EntityInsertionAdapter<TradeEntity> {
  public TradeDao_Impl$1(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR IGNORE skips a row that breaks a constraint, such as a duplicate key, and keeps the row
    // already stored, so inserting the same trade again does not overwrite it.
    return "INSERT OR IGNORE INTO `trade`(`currencyPair`,`tradeNumber`,`type`,`rate`,`amount`,`total`,`date`,`category`,`fee`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final TradeEntity value) {
    // Each nullable field, raw or converted, becomes SQL NULL when null, so a null rate reaches
    // column 4 as NULL and not as a string.
    if (value.currencyPair == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.currencyPair);
    }
    if (value.tradeNumber == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.tradeNumber);
    }
    final String _tmp;
    _tmp = TradeTypeConverter.fromTradeType(value.type);
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = BigDecimalConverter.fromBigDecimal(value.rate);
    if (_tmp_1 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = BigDecimalConverter.fromBigDecimal(value.amount);
    if (_tmp_2 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = BigDecimalConverter.fromBigDecimal(value.total);
    if (_tmp_3 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_3);
    }
    // The date has no null branch: the result of DateConverter.fromDate goes straight to bindLong
    // as a number.
    stmt.bindLong(7, DateConverter.fromDate(value.date));
    final String _tmp_5;
    _tmp_5 = TradeCategoryConverter.fromTradeCategory(value.category);
    if (_tmp_5 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp_5);
    }
    // fee is already a string and is bound as it is, with no converter.
    if (value.fee == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.fee);
    }
  }
}
